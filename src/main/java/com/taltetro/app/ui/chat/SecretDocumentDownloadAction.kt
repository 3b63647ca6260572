package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import java.io.File
import org.json.JSONObject

/** Download and decrypt a secret media file into the opened-file slot. Failure toasts a
 * reason. pending is reset afterwards. */
class SecretDocumentDownloadAction(
    private val context: Context,
    private val env: JSONObject,
    private val openedFile: MutableState<File?>,
    private val pending: MutableState<Boolean>,
) {

    suspend fun execute() {
        runCatching {
            // The extension is always .mp4, regardless of the mime type.
            val f = File(context.cacheDir, "srv_${System.currentTimeMillis()}.mp4")
            // The decrypted file is what onSuccess receives, so whatever downloadDecryptToFile
            // returns becomes the opened file.
            Media.downloadDecryptToFile(context, env, f)
        }.onSuccess { openedFile.value = it }
            .onFailure {
                Toast.makeText(
                    context,
                    L10n.tr("${L10n.t("downloadFail")}: ${it.message}", "Failed: ${it.message}"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        // Reset after either branch so the pending state never stays set after a failure.
        pending.value = false
    }
}
