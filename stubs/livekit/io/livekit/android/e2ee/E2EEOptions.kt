// Stand-in for the LiveKit Android SDK's end-to-end encryption options (see stubs/livekit/io/livekit/android/LiveKit.kt).
package io.livekit.android.e2ee

/** End-to-end encryption of a room's media with the key its [keyProvider] holds. */
class E2EEOptions(val keyProvider: KeyProvider = KeyProvider())

/** Holds the key shared by every participant of a room. */
class KeyProvider {
    var sharedKey: String? = null
        private set

    fun setSharedKey(key: String): Boolean {
        sharedKey = key
        return true
    }
}
