/*
 * Loads a secret view-once attachment and reports the outcome through Compose states. Images are
 * decrypted straight to a bitmap. Videos are downloaded and decrypted into a cache file. Any
 * failure only sets failed.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.taltetro.app.core.Media
import java.io.File
import org.json.JSONObject

internal suspend fun secretViewOnceCardLoad(
    isVideo: Boolean,
    context: Context,
    env: JSONObject,
    videoFile: MutableState<File?>,
    failed: MutableState<Boolean>,
    bmp: MutableState<ImageBitmap?>,
) {
    if (!isVideo) {
        runCatching { Media.decryptSecretImageBitmap(context, env) }
            .onSuccess { bmp.value = it.asImageBitmap() }
            .onFailure { failed.value = true }
    } else {
        runCatching {
            // The millisecond timestamp in the name gives loads at different times separate cache
            // files.
            val f = File(context.cacheDir, "vo_secret_${System.currentTimeMillis()}.mp4")
            Media.downloadDecryptToFile(context, env, f)
        }
            .onSuccess { videoFile.value = it }
            .onFailure { failed.value = true }
    }
}
