/*
 * Sets stickerOpen to false, then asks the view model to send the sticker named by the stored
 * string.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class SendStickerAndClose(
    private val vm: ChatViewModel,
    private val s: String,
    private val stickerOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setStickerOpen(stickerOpen, false)
        vm.sendSticker(s)
    }
}
