// Stand-in for a LiveKit media server, which is a separate server that can't run here (see
// stubs/livekit/io/livekit/android/LiveKit.kt). In-process: rooms, the tokens granted for them, and who
// is connected with which tracks. The backend stand-in's /call/* endpoints call grant(); a test joins a
// room as another participant with LiveKit.create(...).connect(url, grant(roomID, identity)).
package io.livekit.android.stub

import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import java.util.UUID

object RoomServer {
    private class Grant(val roomID: String, val identity: String)

    private val grants = HashMap<String, Grant>()
    /** roomID -> identity -> the connected Room. */
    private val rooms = HashMap<String, LinkedHashMap<String, Room>>()

    /** A token that lets [identity] join [roomID]; it stays valid until reset. */
    @Synchronized
    fun grant(roomID: String, identity: String): String {
        val token = UUID.randomUUID().toString()
        grants[token] = Grant(roomID, identity)
        return token
    }

    /** Forgets every token and room; rooms still connected are disconnected without telling anyone. */
    @Synchronized
    fun reset() {
        rooms.values.flatMap { it.values }.forEach { r ->
            r.roomID = null
            r.localParticipant.identity = null
            r.forgetRemotes()
        }
        rooms.clear()
        grants.clear()
    }

    /** Who is connected to [roomID]. */
    @Synchronized
    fun participants(roomID: String): Set<String> = rooms[roomID]?.keys?.toSet().orEmpty()

    /** What [identity] publishes in [roomID]: microphone, camera, screen share. */
    @Synchronized
    fun published(roomID: String, identity: String): Set<Track.Source> =
        rooms[roomID]?.get(identity)?.localParticipant?.published?.keys?.toSet().orEmpty()

    /** The end-to-end key [identity]'s media in [roomID] is encrypted with, null when it is not. */
    @Synchronized
    fun sharedKey(roomID: String, identity: String): String? = rooms[roomID]?.get(identity)?.e2eeKey

    @Synchronized
    internal fun join(room: Room, token: String) {
        val g = grants[token] ?: throw IllegalArgumentException("unknown room token")
        if (room.roomID != null) leave(room)
        // The same person connecting again replaces the older connection.
        rooms[g.roomID]?.get(g.identity)?.let { leave(it) }
        val peers = rooms.getOrPut(g.roomID) { LinkedHashMap() }
        room.roomID = g.roomID
        room.localParticipant.identity = Participant.Identity(g.identity)
        for ((id, other) in peers) {
            room.remoteJoined(id, announce = false)
            other.localParticipant.published.keys.forEach { room.remotePublished(id, it) }
            other.remoteJoined(g.identity, announce = true)
            room.localParticipant.published.keys.forEach { other.remotePublished(g.identity, it) }
        }
        peers[g.identity] = room
    }

    @Synchronized
    internal fun leave(room: Room) {
        val roomID = room.roomID ?: return
        val identity = room.localParticipant.identity?.value ?: return
        room.roomID = null
        room.forgetRemotes()
        val peers = rooms[roomID] ?: return
        if (peers[identity] !== room) return
        peers.remove(identity)
        peers.values.forEach { it.remoteLeft(identity) }
        if (peers.isEmpty()) rooms.remove(roomID)
    }

    /** A local track turned on ([track] set) or off; the others in the room subscribe or unsubscribe. */
    @Synchronized
    internal fun setPublished(room: Room, source: Track.Source, track: Track?) {
        val local = room.localParticipant.published
        if (track == null) {
            if (local.remove(source) == null) return
        } else {
            if (source in local) return
            local[source] = TrackPublication(source, track)
        }
        val roomID = room.roomID ?: return
        val identity = room.localParticipant.identity?.value ?: return
        rooms[roomID]?.values?.filter { it !== room }?.forEach {
            if (track != null) it.remotePublished(identity, source) else it.remoteUnpublished(identity, source)
        }
    }
}
