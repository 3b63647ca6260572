package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import java.io.File
import org.json.JSONObject

/**
 * Decrypt a secret voice message into the cache and play it with AudioPlayer.
 * Failure toasts a reason. busy is reset afterwards.
 */
class SecretVoicePlayAction(
    private val env: JSONObject,
    private val context: Context,
    private val busy: MutableState<Boolean>,
) {

    suspend fun execute() {
        runCatching {
            // An empty or unknown mime falls back to m4a, so the cache file always gets an
            // extension the player can use.
            val ext = Media.extFromMime(env.optString("mime"), "m4a")
            val f = File(context.cacheDir, "svoice_${System.currentTimeMillis()}.$ext")
            Media.downloadDecryptToFile(context, env, f)
        }.onSuccess { AudioPlayer.play(it) }
            .onFailure {
                Toast.makeText(
                    context,
                    L10n.tr("${L10n.t("playFail")}: ${it.message}", "Playback failed: ${it.message}"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        // Cleared only after playback has been started or the failure toast shown, so the caller
        // stays busy while decrypting.
        busy.value = false
    }
}
