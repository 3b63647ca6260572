/*
 * Callback that writes the given url into previewImage, replacing any earlier url.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

internal class PreviewImageSelected(private val previewImage: MutableState<String?>) : (String) -> Unit {
    override fun invoke(url: String) {
        previewImage.value = url
    }
}
