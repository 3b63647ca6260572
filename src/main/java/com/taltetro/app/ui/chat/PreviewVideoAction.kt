/*
 * Publishes the tapped video URL to the shared preview state; a new URL replaces the old one.
 */
package com.taltetro.app.ui.chat

internal class PreviewVideoAction(
    private val previewVideo: androidx.compose.runtime.MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(url: String) {
        previewVideo.value = url
    }
}
