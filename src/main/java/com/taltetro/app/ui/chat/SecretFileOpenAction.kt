package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import java.io.File
import org.json.JSONObject

/**
 * Decrypt a secret file into the cache and open it. A toast shows while decrypting and
 * another one with the reason on failure. busy is reset afterwards.
 */
class SecretFileOpenAction(
    private val context: Context,
    private val fileName: String?,
    private val env: JSONObject,
    private val busy: MutableState<Boolean>,
) {

    suspend fun execute() {
        Toast.makeText(context, L10n.tr("\u89e3\u5bc6\u4e2d\u2026", "Decrypting…"), Toast.LENGTH_SHORT).show()
        runCatching {
            // Only the last path segment is kept, splitting on both '/' and '\\', so a sent name
            // cannot place the file outside the cache directory.
            val baseName = fileName?.substringAfterLast('/')?.substringAfterLast('\\')
            // The millisecond prefix keeps two decryptions of the same name from sharing a file; a
            // null name gives the literal text "null".
            val f = File(context.cacheDir, "sfile_${System.currentTimeMillis()}_$baseName")
            Media.downloadDecryptToFile(context, env, f)
        }.onSuccess { openFile(context, it, fileName.orEmpty()) }
            .onFailure {
                Toast.makeText(
                    context,
                    L10n.tr("\u89e3\u5bc6\u5931\u8d25: ${it.message}", "Decrypt failed: ${it.message}"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        // Reached on both success and failure, since runCatching catches every exception from the
        // decrypt step.
        busy.value = false
    }
}
