/*
 * Publishes the tapped image URL to the shared preview state; a new URL replaces the old one.
 */
package com.taltetro.app.ui.chat

internal class PreviewImageAction(
    private val previewImage: androidx.compose.runtime.MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(url: String) {
        previewImage.value = url
    }
}
