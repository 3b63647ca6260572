package com.taltetro.app

import android.content.Context

import com.taltetro.app.core.Credentials
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.E2E

/** Ensures E2E keys for the given credentials; failures are ignored. */
internal suspend fun ensureE2EKeys(context: Context, credentials: Credentials) {
    runCatching {
        // The application context is passed so the call never holds onto an activity; any thrown
        // failure is discarded.
        E2E.ensureKeys(context.applicationContext, BridgeApi(), credentials.imToken, credentials.userID)
    }
}
