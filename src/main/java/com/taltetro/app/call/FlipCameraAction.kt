package com.taltetro.app.call

import io.livekit.android.room.Room

/** Flips the camera used in the call's room. */
private class FlipCameraAction(private val room: Room) : () -> Unit {
    /**
     * Acts on the room passed at construction.
     */
    override fun invoke() = flipCamera(room)
}
