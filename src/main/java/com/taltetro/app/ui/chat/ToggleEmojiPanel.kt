package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class ToggleEmojiPanel(
    private val emojiOpen: MutableState<Boolean>,
    private val stickerOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // toggle the emoji panel; opening it closes the sticker panel
        emojiOpen.value = !emojiOpen.value
        // Closing the emoji panel leaves the sticker panel unchanged.
        if (emojiOpen.value) stickerOpen.value = false
    }
}
