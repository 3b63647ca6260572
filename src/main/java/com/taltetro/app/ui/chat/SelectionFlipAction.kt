/*
 * Toggles one message ID in the selection set, assigning a new set each time.
 */
package com.taltetro.app.ui.chat

/** 切换该条消息的选中状态。 */
internal class SelectionFlipAction(
    private val msgID: String,
    private val selected: androidx.compose.runtime.MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        // With {a, b}, flipping a gives {b}; flipping c gives {a, b, c}.
        selected.value = if (msgID in selected.value) selected.value - msgID else selected.value + msgID
    }
}
