/*
 * Launches the content picker limited to video MIME types; the launcher delivers a nullable Uri.
 */
package com.taltetro.app.ui.chat

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class PickVideoClick(
    private val pickVideo: ManagedActivityResultLauncher<String, Uri?>,
) : () -> Unit {
    override fun invoke() {
        pickVideo.launch("video/*")
    }
}
