// Stand-in for LiveKit's WebRTC classes (livekit.org.webrtc), native code that can't run on the JVM.
// Called members only (see stubs/livekit/io/livekit/android/LiveKit.kt).
package livekit.org.webrtc

/** Only the ICE server description that a connection is given. */
class PeerConnection private constructor() {
    class IceServer internal constructor(val urls: List<String>, val username: String, val password: String) {
        class Builder internal constructor(private val urls: List<String>) {
            private var username = ""
            private var password = ""

            fun setUsername(username: String): Builder = apply { this.username = username }
            fun setPassword(password: String): Builder = apply { this.password = password }
            fun createIceServer(): IceServer = IceServer(urls, username, password)
        }

        companion object {
            @JvmStatic
            fun builder(urls: List<String>): Builder = Builder(urls)
        }
    }
}
