package com.taltetro.app.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

/**
 * Singleton composable lambdas used by UserProfileSheet.kt.
 */
object `ComposableSingletons$UserProfileSheetKt` {

    // Lambda group key 1 from UserProfileSheet.kt
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -793984275,
        tracked = false,
    ) { content: androidx.compose.runtime.Composer?, changed: Int ->
        _UserProfileSheetLambda1(content, changed)
    } as Function2<Composer, Int, Unit>

    // Lambda group key 2 from UserProfileSheet.kt
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -944577116,
        tracked = false,
    ) { content: androidx.compose.runtime.Composer?, changed: Int ->
        _UserProfileSheetLambda2(content, changed)
    } as Function2<Composer, Int, Unit>

    // Group key 3: white video camera icon
    internal val lambda_3: @Composable () -> Unit = {
        Icon(Icons.Filled.Videocam, contentDescription = null, tint = Color.White)
    }

    // Group key 4: "add friend" button content
    internal val lambda_4: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Icon(Icons.Filled.PersonAdd, contentDescription = null, modifier = Modifier.size(16.dp), tint = EColors.brand)
        Spacer(Modifier.width(4.dp))
        Text(L10n.tr("加好友", "Add friend"), color = EColors.brand)
    }

    // Group key 5: the icon for the "复制 ID" button
    internal val lambda_5: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ContentCopy,
            contentDescription = L10n.tr("复制 ID", "Copy ID"),
            modifier = Modifier.size(15.dp),
            tint = EColors.inkSoft.copy(alpha = 0.7f),
        )
    }
}
