/*
 * Callback that writes the given url into previewVideo, replacing any earlier url.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

internal class PreviewVideoSelected(private val previewVideo: MutableState<String?>) : (String) -> Unit {
    override fun invoke(url: String) {
        previewVideo.value = url
    }
}
