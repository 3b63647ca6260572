/*
 * Pairs with markWarned: accepting a user's keys overwrites their pin and removes the flag that
 * markWarned sets.
 */
package com.taltetro.app.im

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONObject

/** 写入接受的钉扎记录并在同一次编辑中清除警告标记。 */
internal fun MutablePreferences.storeAcceptedKeys(userID: String, record: JSONObject) {
    this[E2E.pinKey(userID)] = record.toString(); this.remove(E2E.warnKey(userID))
}
