/*
 * Holds the moments screen's fixed composable content blocks as shared lambdas in one object, so
 * every composition reuses the same instance. Each value is set once, when the object is first
 * accessed; because each is a var, assigning one changes what every later reader gets.
 */
package com.taltetro.app.ui.moments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.taltetro.app.core.L10n

internal object ComposableSingletonsMomentsScreenKt {
    /**
     * The Int alongside LazyItemScope matches the item content of a lazy list's indexed items
     * call.
     */
    internal var lambda_1: @Composable LazyItemScope.(Int) -> Unit = ComposableSingletonsMomentsScreen1()
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = ComposableSingletonsMomentsScreen4()
    /**
     * The RowScope receiver means these blocks can only be invoked inside a row-scoped slot, such
     * as a button's content.
     */
    internal var lambda_3: @Composable RowScope.() -> Unit = ComposableSingletonsMomentsScreen5()
    internal var lambda_4: @Composable RowScope.() -> Unit = ComposableSingletonsMomentsScreen6()
    internal var lambda_5: @Composable RowScope.() -> Unit = ComposableSingletonsMomentsScreen7()

    // Label of the delete button.
    internal var lambda_6: @Composable RowScope.() -> Unit = {
        Text(L10n.tr("删除", "Delete"), color = Color.White)
    }

    // Placeholder of the post input field.
    internal var lambda_7: @Composable () -> Unit = {
        Text(L10n.tr("这一刻的想法…", "What's on your mind…"))
    }
    internal var lambda_8: @Composable RowScope.() -> Unit = ComposableSingletonsMomentsScreen10()
    /**
     * It takes no receiver, so it fits the same kind of slot as the input placeholder above.
     */
    internal var lambda_9: @Composable () -> Unit = ComposableSingletonsMomentsScreen11()
    internal var lambda_10: @Composable RowScope.() -> Unit = ComposableSingletonsMomentsScreen2()
    internal var lambda_11: @Composable RowScope.() -> Unit = ComposableSingletonsMomentsScreen3()
}
