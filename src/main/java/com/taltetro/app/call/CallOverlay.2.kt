package com.taltetro.app.call

import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.projection.MediaProjectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import livekit.org.webrtc.CameraVideoCapturer

// State read and write helpers used by the call overlay, plus the screen-share
// toggle and the camera flip.

fun readFlag1(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag2(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readFlag4(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag5(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag7(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag8(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readFlag10(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag11(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag13(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag14(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readAudioDevice16(state: MutableState<AudioDeviceInfo?>): AudioDeviceInfo? = state.value

fun readVideoTrack19(state: MutableState<VideoTrack?>): VideoTrack? = state.value

private fun readVideoTrack22(state: MutableState<VideoTrack?>): VideoTrack? = state.value

private fun readIndex25(state: MutableState<Int>): Int = state.value

private fun writeIndex26(state: MutableState<Int>, value: Int) {
    state.value = value
}

fun readFlag28(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag29(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readFlag31(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag32(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readOffset34(state: MutableState<Offset>): Offset = state.value

fun writeOffset35(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

fun readTracks37(state: MutableState<Map<String, VideoTrack>>): Map<String, VideoTrack> = state.value

fun readSet40(state: MutableState<Set<String>>): Set<String> = state.value

// Stops an active screen share, or asks the system for screen-capture permission to start one.
fun toggleScreenShare(room: Room?, scope: CoroutineScope, context: android.content.Context, launcher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>, screenSharing: MutableState<Boolean>) {
    // With no room, neither stopping nor the permission prompt happens.
    if (room == null) return
    if (screenSharing.value) {
        scope.launch {
            // A failure while disabling is swallowed, and the flag below is still cleared, so the
            // overlay shows sharing as off even if the stop threw.
            runCatching { room.localParticipant.setScreenShareEnabled(false) }
            // This write runs inside the coroutine, after the disable call returns, not when the
            // toggle is tapped.
            screenSharing.value = false
        }
    } else {
        val mpm = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // Starting only launches the system capture-permission prompt; this branch never sets
        // screenSharing, so the flag stays false here.
        launcher.launch(mpm.createScreenCaptureIntent())
    }
}

fun flipCamera(room: Room?) {
    if (room == null) return
    // Returns silently when there is no camera publication, or its track is not a LocalVideoTrack;
    // a capturer that is not a CameraVideoCapturer is also skipped, and switchCamera gets no
    // completion handler.
    val camTrack = room.localParticipant.getTrackPublication(Track.Source.CAMERA)
        ?.track as? LocalVideoTrack ?: return
    (camTrack.capturer as? CameraVideoCapturer)?.switchCamera(null)
}
