/*
 * Each instance is bound to one message and is invoked as a no-argument callback. Every call
 * launches a new coroutine on the given scope, so repeated taps start separate, parallel
 * transcription requests.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.core.L10n

import kotlinx.coroutines.launch

// Voice transcription: sends the voice message's source URL to the bridge
// and shows the transcript (or the failure) as a toast.
internal class TranscribeVoiceAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val msg: io.openim.android.sdk.models.Message,
    private val context: android.content.Context,
    private val bridge: com.taltetro.app.data.BridgeApi,
    private val imToken: String,
    private val myUserID: String,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val url = msg.soundElem?.sourceUrl
            // A missing soundElem, a null URL and an empty or whitespace-only URL all end here.
            if (url.isNullOrBlank()) {
                android.widget.Toast.makeText(context, L10n.tr("语音未上传完成", "Voice not uploaded yet"), android.widget.Toast.LENGTH_SHORT).show()
                // This returns from the launched coroutine only, so no request is sent.
                return@launch
            }
            android.widget.Toast.makeText(context, L10n.tr("识别中…", "Transcribing…"), android.widget.Toast.LENGTH_SHORT).show()
            // Any exception thrown by aiTranscribe becomes the failure toast. If the exception has
            // no message, the template prints "null" after the colon.
            runCatching { bridge.aiTranscribe(imToken, myUserID, url) }
                .onSuccess { android.widget.Toast.makeText(context, "📝 $it", android.widget.Toast.LENGTH_LONG).show() }
                .onFailure { android.widget.Toast.makeText(context, "${com.taltetro.app.core.L10n.t("transcribeFail")}: ${it.message}", android.widget.Toast.LENGTH_SHORT).show() }
        }
    }
}
