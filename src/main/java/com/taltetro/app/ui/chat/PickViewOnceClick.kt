/*
 * Launches a picker whose input is an array of MIME types, so photo and video filters are passed
 * together in one call.
 */
package com.taltetro.app.ui.chat

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class PickViewOnceClick(
    private val pickViewOnce: ManagedActivityResultLauncher<Array<String>, Uri?>,
) : () -> Unit {
    override fun invoke() {
        // view-once: photo or video
        pickViewOnce.launch(arrayOf("image/*", "video/*"))
    }
}
