package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** 清掉预览图的 URL。 */
internal class SharedMediaClearPreview(private val preview: MutableState<String?>) : () -> Unit {
    /**
     * Passing null clears the preview.
     */
    override fun invoke() = setSharedMediaPreview(preview, null)
}
