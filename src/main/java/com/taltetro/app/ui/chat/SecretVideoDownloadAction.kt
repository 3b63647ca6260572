package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import java.io.File
import org.json.JSONObject

/**
 * Download and decrypt a secret video into the opened-file slot, using the extension of its
 * mime type. Failure toasts a reason. pending is reset afterwards.
 */
class SecretVideoDownloadAction(
    private val env: JSONObject,
    private val context: Context,
    private val openedFile: MutableState<File?>,
    private val pending: MutableState<Boolean>,
) {

    suspend fun execute() {
        runCatching {
            // A missing mime gives "" from optString, and extFromMime then falls back to mp4.
            val ext = Media.extFromMime(env.optString("mime"), "mp4")
            // The timestamp keeps each download in its own cache file, so an earlier opened file
            // is not overwritten.
            val f = File(context.cacheDir, "svid_${System.currentTimeMillis()}.$ext")
            Media.downloadDecryptToFile(context, env, f)
        }.onSuccess { openedFile.value = it }
            .onFailure {
                Toast.makeText(
                    context,
                    L10n.tr("${L10n.t("downloadFail")}: ${it.message}", "Failed: ${it.message}"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        // Reset on both outcomes; openedFile is left unchanged when decryption fails.
        pending.value = false
    }
}
