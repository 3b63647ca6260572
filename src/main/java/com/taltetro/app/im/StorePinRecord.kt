/*
 * Writes the same key as storePin, so whichever runs last wins.
 */
package com.taltetro.app.im

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONObject

/** 写入该用户的钉扎记录。 */
internal fun MutablePreferences.storePinRecord(userID: String, pin: JSONObject) {
    this[E2E.pinKey(userID)] = pin.toString()
}
