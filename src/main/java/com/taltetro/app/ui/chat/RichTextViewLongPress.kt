/*
 * Long-press handler for rich text that ignores the press position and calls onLongPress only when
 * one is given.
 */
package com.taltetro.app.ui.chat

import androidx.compose.ui.geometry.Offset

// 富文本长按回调：转发给可选的 onLongPress
internal class RichTextViewLongPress(
    private val onLongPress: (() -> Unit)?
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        onLongPress?.invoke()
    }
}
