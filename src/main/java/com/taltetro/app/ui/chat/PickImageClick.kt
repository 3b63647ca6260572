/*
 * Launches the content picker limited to image MIME types; the launcher delivers a nullable Uri.
 */
package com.taltetro.app.ui.chat

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class PickImageClick(
    private val pickImage: ManagedActivityResultLauncher<String, Uri?>,
) : () -> Unit {
    override fun invoke() {
        pickImage.launch("image/*")
    }
}
