/*
 * Overwrites a user's pin record; unlike storeAcceptedKeys, it leaves the warning flag in place.
 */
package com.taltetro.app.im

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONObject

internal fun MutablePreferences.storePin(userID: String, record: JSONObject) {
    this[E2E.pinKey(userID)] = record.toString()
}
