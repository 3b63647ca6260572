/*
 * Downloads a voice message and starts playing it under its message ID, showing a localized toast
 * with the error text if either step throws. The busy flag is cleared afterwards in every case.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media

internal suspend fun playVoiceMessage(
    context: Context,
    url: String,
    msgID: String,
    busy: MutableState<Boolean>
) {
    runCatching {
        val file = Media.download(context, url.replaceFirst("http://", "https://"))
        AudioPlayer.start(msgID, file)
    }.onFailure {
        Toast.makeText(context, L10n.t("playFail") + ": " + it.message, Toast.LENGTH_SHORT).show()
    }
    // This is reached after success or a caught failure.
    busy.value = false
}
