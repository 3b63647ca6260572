package com.taltetro.app.call

import android.content.Context
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.e2ee.E2EEOptions
import io.livekit.android.room.Room

// Builds the LiveKit room; when a key is given, end-to-end encryption uses it as the shared key.
private fun createRoom(context: Context, e2eeKey: String?): Room {
    // The application context keeps a long-lived room from holding an Activity alive.
    return LiveKit.create(
        context.applicationContext,
        RoomOptions(e2eeOptions = if (e2eeKey != null) {
            // Every participant must set this same key, or their media cannot be decrypted.
            E2EEOptions().also { it.keyProvider.setSharedKey(e2eeKey) }
        } else null),
        overrides = LiveKitOverrides()
    )
}
