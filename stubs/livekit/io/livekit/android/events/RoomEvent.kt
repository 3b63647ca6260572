// Stand-in for the LiveKit Android SDK's room events (see stubs/livekit/io/livekit/android/LiveKit.kt).
package io.livekit.android.events

import io.livekit.android.room.Room
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** What a room tells its listeners. */
class EventListenable<T>(val events: SharedFlow<T>)

suspend fun <T> EventListenable<T>.collect(collector: FlowCollector<T>): Nothing = events.collect(collector)

/** Another participant joined or left, or one of their tracks became available or went away. */
sealed class RoomEvent(val room: Room) {
    class ParticipantConnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)
    class ParticipantDisconnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)
    class TrackSubscribed(room: Room, val track: Track, val participant: RemoteParticipant) : RoomEvent(room)
    class TrackUnsubscribed(room: Room, val track: Track, val participant: RemoteParticipant) : RoomEvent(room)
}
