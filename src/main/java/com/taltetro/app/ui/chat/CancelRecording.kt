/*
 * Stops voice recording: it cancels the recorder, then clears both the recording and locked flags
 * so the recording UI resets.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class CancelRecording(
    private val recorder: VoiceRecorder,
    private val recording: MutableState<Boolean>,
    private val recLocked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        recorder.cancel(); recording.value = false; recLocked.value = false
    }
}
