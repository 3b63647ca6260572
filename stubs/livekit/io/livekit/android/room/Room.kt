// Stand-in for the LiveKit Android SDK's Room (see stubs/livekit/io/livekit/android/LiveKit.kt): connecting
// joins a room kept by io.livekit.android.stub.RoomServer, which checks the token and tells this room when
// others join, leave, publish and unpublish.
package io.livekit.android.room

import android.content.Context
import io.livekit.android.ConnectOptions
import io.livekit.android.RoomOptions
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.AudioTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.stub.RoomServer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.yield
import livekit.org.webrtc.SurfaceViewRenderer

class Room internal constructor(context: Context, private val options: RoomOptions) {
    private val eventFlow = MutableSharedFlow<RoomEvent>(extraBufferCapacity = 256)
    val events = EventListenable<RoomEvent>(eventFlow)
    val localParticipant = LocalParticipant(this)

    /** The room joined, set by RoomServer while connected. */
    internal var roomID: String? = null
    internal val e2eeKey: String? get() = options.e2eeOptions?.keyProvider?.sharedKey
    private val remotes = HashMap<String, RemoteParticipant>()
    private val remoteTracks = LinkedHashMap<Pair<String, Track.Source>, Track>()

    /** Throws when the token is unknown to the server. */
    suspend fun connect(url: String, token: String, options: ConnectOptions = ConnectOptions()) {
        // Connecting takes a round trip, so listeners launched just before are collecting when events come.
        yield()
        RoomServer.join(this, token)
    }

    fun disconnect() = RoomServer.leave(this)

    /** Leaves the room and stops this device's tracks. */
    fun release() {
        disconnect()
        synchronized(RoomServer) { localParticipant.published.clear() }
    }

    /** Prepares a renderer for this room's video; the stand-in renderer has nothing to prepare. */
    fun initVideoRenderer(viewRenderer: SurfaceViewRenderer) {}

    // Called by RoomServer, under its lock.

    internal fun remoteJoined(identity: String, announce: Boolean) {
        val p = RemoteParticipant(Participant.Identity(identity))
        remotes[identity] = p
        if (announce) eventFlow.tryEmit(RoomEvent.ParticipantConnected(this, p))
    }

    internal fun remotePublished(identity: String, source: Track.Source) {
        val p = remotes[identity] ?: return
        val track = if (source == Track.Source.MICROPHONE) AudioTrack(source.name) else VideoTrack(source.name)
        remoteTracks[identity to source] = track
        eventFlow.tryEmit(RoomEvent.TrackSubscribed(this, track, p))
    }

    internal fun remoteUnpublished(identity: String, source: Track.Source) {
        val p = remotes[identity] ?: return
        val track = remoteTracks.remove(identity to source) ?: return
        eventFlow.tryEmit(RoomEvent.TrackUnsubscribed(this, track, p))
    }

    internal fun remoteLeft(identity: String) {
        remoteTracks.keys.filter { it.first == identity }.forEach { remoteUnpublished(identity, it.second) }
        val p = remotes.remove(identity) ?: return
        eventFlow.tryEmit(RoomEvent.ParticipantDisconnected(this, p))
    }

    internal fun forgetRemotes() {
        remotes.clear()
        remoteTracks.clear()
    }
}
