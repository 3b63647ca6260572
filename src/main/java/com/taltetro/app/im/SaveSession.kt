/*
 * Writes a session's JSON text under the peer's key, replacing any earlier session.
 */
package com.taltetro.app.im

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONObject

internal fun MutablePreferences.saveSession(peerID: String, s: JSONObject) {
    this[E2E.sessKey(peerID)] = s.toString()
}
