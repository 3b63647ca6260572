package com.taltetro.app

import com.taltetro.app.call.CallManager

/**
 * Stored as a plain lambda so callers can pass it without referencing CallManager directly.
 */
internal val endCallAction: () -> Unit = { CallManager.endCall() }
