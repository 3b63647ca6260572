package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Dismiss handler for the chat screen — preview image dialog. */
internal class ClosePreviewImage(
    private val previewImage: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        // Setting null closes the preview dialog.
        previewImage.value = null
    }
}
