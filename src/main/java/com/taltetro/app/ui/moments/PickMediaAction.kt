/*
 * Opens the system visual media picker limited to images and videos, with the chosen items going
 * to whatever callback the supplied launcher was registered with.
 */
package com.taltetro.app.ui.moments

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

private class PickMediaAction(
    private val pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
) : Function0<Unit> {
    override fun invoke() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }
}
