package com.taltetro.app.ui.chat

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Click handler that opens the content picker for a file of any type.
 */
internal class PickFileClick(
    private val pickFile: ManagedActivityResultLauncher<String, Uri?>,
) : () -> Unit {
    override fun invoke() {
        pickFile.launch("*/*")
    }
}
