/*
 * Composable icon for the summary entry; its shape never changes, only the tint follows the
 * summary-loading flag.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.taltetro.app.ui.theme.EColors
import kotlin.jvm.internal.Lambda

/** 位置：chat/ChatScreen.kt：735 */
internal class `ChatSummaryIcon`(
    private val `summaryLoadingDelegate`: MutableState<Boolean>,
) : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        // While summaryLoadingDelegate is true the tint is brand, otherwise inkSoft; no content
        // description is given.
        Icon(
                            Icons.Filled.AutoAwesome, null,
                            tint = if (summaryLoadingDelegate.value) EColors.brand else EColors.inkSoft,
                        )
    }
}
