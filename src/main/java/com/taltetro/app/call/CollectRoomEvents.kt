package com.taltetro.app.call

import androidx.compose.runtime.MutableState
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack

/**
 * Collects Room events to keep the in-call state (remote participant ids, the current remote video
 * track and the per-participant video tracks) up to date.
 */
private suspend fun collectRoomEvents(
    room: Room,
    remoteIDs: MutableState<Set<String>>,
    remoteTrack: MutableState<VideoTrack?>,
    remoteTracks: MutableState<Map<String, VideoTrack>>,
) {
    // Suspends while the room emits; cancelling the caller's coroutine ends collection.
    room.events.events.collect { event ->
        when (event) {
            is RoomEvent.TrackSubscribed -> {
                // A participant without identity becomes the empty id and still joins remoteIDs.
                val pid = event.participant.identity?.value.orEmpty()
                remoteIDs.value = remoteIDs.value + pid
                val track = event.track as? VideoTrack
                if (track != null) {
                    // The latest subscribed video track always replaces the current one.
                    remoteTrack.value = track
                    // Empty ids are skipped here, so such tracks only appear as remoteTrack.
                    if (pid.isNotEmpty()) remoteTracks.value = remoteTracks.value + (pid to track)
                }
            }
            is RoomEvent.TrackUnsubscribed -> {
                val pid = event.participant.identity?.value.orEmpty()
                // Clear only when the current track is the one going away.
                if (event.track == remoteTrack.value) remoteTrack.value = null
                // Remove only if the entry still holds this track, so a newer one survives.
                if (remoteTracks.value[pid] == event.track) remoteTracks.value = remoteTracks.value - pid
            }
            is RoomEvent.ParticipantConnected ->
                event.participant.identity?.value?.let { remoteIDs.value = remoteIDs.value + it }
            is RoomEvent.ParticipantDisconnected -> {
                val pid = event.participant.identity?.value.orEmpty()
                remoteIDs.value = remoteIDs.value - pid
                remoteTracks.value = remoteTracks.value - pid
            }
            else -> Unit
        }
    }
}
