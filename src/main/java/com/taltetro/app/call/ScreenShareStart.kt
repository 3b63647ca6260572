package com.taltetro.app.call

import android.content.Intent
import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room
import io.livekit.android.room.track.screencapture.ScreenCaptureParams

internal suspend fun startScreenShare(
    room: Room,
    intent: Intent,
    sharing: MutableState<Boolean>,
) {
    // sharing becomes true only after enabling succeeds. Any failure is swallowed and leaves it
    // unchanged.
    runCatching {
        room.localParticipant.setScreenShareEnabled(true, ScreenCaptureParams(intent))
        sharing.value = true
    }
}
