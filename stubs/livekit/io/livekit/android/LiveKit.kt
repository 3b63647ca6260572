// Stand-in for the LiveKit Android SDK (io.livekit.android), which needs a LiveKit media server and
// native WebRTC that can't run on the JVM. Called members only; rooms and tokens are kept in-process by
// io.livekit.android.stub.RoomServer.
package io.livekit.android

import android.content.Context
import io.livekit.android.e2ee.E2EEOptions
import io.livekit.android.room.Room
import livekit.org.webrtc.PeerConnection

/** Entry point: builds a [Room] that is not yet connected. */
object LiveKit {
    fun create(
        appContext: Context,
        options: RoomOptions = RoomOptions(),
        overrides: LiveKitOverrides = LiveKitOverrides(),
    ): Room = Room(appContext, options)
}

/** Room settings; only end-to-end encryption is used here. */
data class RoomOptions(val e2eeOptions: E2EEOptions? = null)

/** Replacements for the SDK's internals (none are used here). */
class LiveKitOverrides

/** Connection settings; the ICE servers are kept but media never leaves the JVM. */
data class ConnectOptions(val iceServers: List<PeerConnection.IceServer>? = null)
