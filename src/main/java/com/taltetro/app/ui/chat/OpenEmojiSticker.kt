package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/**
 * Click handler that swaps panels, so the emoji panel and the sticker picker never show together.
 */
internal class OpenEmojiSticker(
    private val emojiOpen: MutableState<Boolean>,
    private val stickerOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // close the emoji panel and open the sticker picker
        emojiOpen.value = false
        stickerOpen.value = true
    }
}
