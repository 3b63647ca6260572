/*
 * Drives the send/record button as a suspending pointer loop that handles one gesture per
 * iteration. Each press is routed by the current state. A tap while recording is locked stops and
 * sends. A tap while the send button shows sends the text if sending is enabled. A press without
 * microphone permission requests it. Any other press starts recording. Decisions read the State
 * parameters so each gesture sees fresh values, while writes go to the MutableState parameters.
 */
package com.taltetro.app.ui.chat

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

/** Hold-to-record gesture: recording starts on press.
 *  Swipe left → cancel. Swipe up → lock. Release unlocked → stop + send. */
internal suspend fun PointerInputScope.recordGesture(
    recordingState: State<Boolean>,
    recLockedState: State<Boolean>,
    stopAndSendRecState: State<() -> Unit>,
    showSendState: State<Boolean>,
    sendEnabledState: State<Boolean>,
    doSendTextState: State<() -> Unit>,
    context: Context,
    micPerm: ManagedActivityResultLauncher<String, Boolean>,
    hapticBtn: HapticFeedback,
    recorder: VoiceRecorder,
    recording: MutableState<Boolean>,
    recLocked: MutableState<Boolean>,
    recDragX: MutableState<Float>,
) {
    awaitEachGesture {
        val down = awaitFirstDown()
        // This is checked first so a new press never restarts a locked recording; stop-and-send
        // runs only if the tap ends in a release rather than a cancellation.
        if (recordingState.value && recLockedState.value) {
            down.consume()
            val up2 = waitForUpOrCancellation()
            if (up2 != null) stopAndSendRecState.value()  // Tap while locked → stop & send
            return@awaitEachGesture
        }
        if (showSendState.value) {
            val up = waitForUpOrCancellation()
            if (up != null && sendEnabledState.value) doSendTextState.value()
            return@awaitEachGesture
        }
        // Permission is checked on every press, but the launcher result is not awaited, so this
        // press only waits for its release and the user must press again.
        val hasPerm = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (!hasPerm) {
            micPerm.launch(Manifest.permission.RECORD_AUDIO)
            waitForUpOrCancellation()
            return@awaitEachGesture
        }
        hapticBtn.performHapticFeedback(HapticFeedbackType.LongPress)
        recorder.start()
        // Lock and drag state are reset before the loop so values from a previous gesture do not
        // carry over.
        recording.value = true
        recLocked.value = false
        recDragX.value = 0f
        val cancelPx = 90.dp.toPx()   // drag left past this to cancel
        val lockPx = 70.dp.toPx()     // drag up past this to lock
        var dx = 0f
        var dy = 0f
        while (true) {
            val event = awaitPointerEvent()
            // If the original pointer is missing from an event, the loop exits without stopping or
            // cancelling the recorder.
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) {
                // released
                if (!recLockedState.value) {
                    // A release while locked leaves the recording running until the locked-tap
                    // branch above handles the next press.
                    stopAndSendRecState.value()
                }
                break
            }
            // The offsets accumulate from the press point, so moving left or up makes dx or dy
            // negative.
            dx += change.positionChange().x
            dy += change.positionChange().y
            change.consume()
            if (!recLockedState.value) {
                // Only leftward drag is shown, so rightward movement is clamped to 0.
                recDragX.value = dx.coerceAtMost(0f)
                // The lock is tested before the cancel, so a drag with dy at -80dp and dx at
                // -100dp locks rather than cancels.
                if (dy < -lockPx) {
                    recLocked.value = true
                    recDragX.value = 0f
                    hapticBtn.performHapticFeedback(HapticFeedbackType.LongPress)
                } else if (dx < -cancelPx) {
                    recorder.cancel()
                    recording.value = false
                    recDragX.value = 0f
                    break
                }
            }
        }
    }
}
