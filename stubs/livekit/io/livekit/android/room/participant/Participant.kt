// Stand-in for the LiveKit Android SDK's participants (see stubs/livekit/io/livekit/android/LiveKit.kt).
package io.livekit.android.room.participant

import io.livekit.android.room.Room
import io.livekit.android.room.track.AudioTrack
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.StandInCamera
import io.livekit.android.room.track.StandInScreen
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.screencapture.ScreenCaptureParams
import io.livekit.android.stub.RoomServer

open class Participant(identity: Identity?) {
    @JvmInline
    value class Identity(val value: String)

    /** The person, as the room token names them; a local participant has one once connected. */
    var identity: Identity? = identity
        internal set
}

/** Another person in the room. */
class RemoteParticipant(identity: Identity) : Participant(identity)

/**
 * This device in the room: the microphone, camera and screen it publishes. Tracks turned on before the
 * room connects are published when it does.
 */
class LocalParticipant internal constructor(private val room: Room) : Participant(null) {
    /** Guarded by RoomServer, which reads it when others join. */
    internal val published = LinkedHashMap<Track.Source, TrackPublication>()

    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean = setTrackEnabled(Track.Source.MICROPHONE, enabled)

    suspend fun setCameraEnabled(enabled: Boolean): Boolean = setTrackEnabled(Track.Source.CAMERA, enabled)

    /** Starting a share needs the system screen-capture prompt's result. */
    suspend fun setScreenShareEnabled(enabled: Boolean, screenCaptureParams: ScreenCaptureParams? = null): Boolean {
        if (enabled && screenCaptureParams == null) return false
        return setTrackEnabled(Track.Source.SCREEN_SHARE, enabled)
    }

    fun getTrackPublication(source: Track.Source): TrackPublication? = synchronized(RoomServer) { published[source] }

    private fun setTrackEnabled(source: Track.Source, enabled: Boolean): Boolean {
        val track = when {
            !enabled -> null
            source == Track.Source.MICROPHONE -> AudioTrack("microphone")
            source == Track.Source.SCREEN_SHARE -> LocalVideoTrack("screen", StandInScreen())
            else -> LocalVideoTrack("camera", StandInCamera())
        }
        RoomServer.setPublished(room, source, track)
        return true
    }
}
