/*
 * Starts the camera to record a round video into a new cache file, which is exposed through a
 * FileProvider URI. If any step throws, a localized toast shows the error message instead.
 */
package com.taltetro.app.ui.chat

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n

internal class CaptureRoundVideo(
    private val items: List<AttachSheetItem>,
    private val context: android.content.Context,
    private val captureRoundVideo: ManagedActivityResultLauncher<Uri, Boolean>,
    private val roundCapFile: MutableState<java.io.File?>,
) : () -> Unit {
    override fun invoke() {
        runCatching {
            // The millisecond timestamp in the name gives each capture its own file in the cache
            // directory.
            val f = java.io.File(context.cacheDir, "roundcap_${System.currentTimeMillis()}.mp4")
            // Stored before launch because the launcher's result is only a Boolean, so the written
            // file must be found through this state.
            roundCapFile.value = f
            // The authority string is built from the package name at runtime.
            val uri = androidx.core.content.FileProvider.getUriForFile(context, "${context.packageName}.provider", f)
            captureRoundVideo.launch(uri)
        }.onFailure { e -> android.widget.Toast.makeText(context, L10n.t("cameraStartFail") + ": " + e.message, android.widget.Toast.LENGTH_SHORT).show() }
    }
}
