/*
 * Stops the voice recorder, resets the recording, lock and drag state, and sends the result as a
 * sound message when it lasted at least one second.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import java.io.File

@Suppress("FunctionName")
internal class StopAndSendRecord(
    private val recorder: VoiceRecorder,
    private val recording: MutableState<Boolean>,
    private val recLocked: MutableState<Boolean>,
    private val recDragX: MutableState<Float>,
    private val vm: ChatViewModel,
    private val rowScope: RowScope,
) : Function0<Unit> {
    override fun invoke() {
        // r holds the file path in first and the duration in second, as passed to sendSound; a
        // null result skips sending and deletion.
        val r = recorder.stop()
        setRecording(recording, false)
        setRecLocked(recLocked, false)
        setRecDragX(recDragX, 0f)
        if (r != null) {
            // Recordings shorter than one second are discarded
            if (r.second >= 1) vm.sendSound(r.first, r.second)
            else runCatching { File(r.first).delete() }
        }
    }
}
