package com.taltetro.app.call

import androidx.compose.runtime.DisposableEffectResult

import io.livekit.android.room.Room

/** Disconnects and releases the call Room when the overlay leaves composition. */
private class RoomDisposer(private val room: Room?) : DisposableEffectResult {
    override fun dispose() {
        // Leave the room before releasing it; a null room skips both.
        room?.disconnect()
        room?.release()
    }
}
