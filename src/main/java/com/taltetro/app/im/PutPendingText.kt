/*
 * Keeps pending texts as one JSON value holding an order array and an id-to-text map.
 */
package com.taltetro.app.im

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray
import org.json.JSONObject

/** 按 clientMsgID 缓存明文，按写入顺序 FIFO 裁剪，最多保留 800 条。 */
internal fun MutablePreferences.putPendingText(clientMsgID: String, text: String) {
    // If the stored JSON is corrupt, it resets to empty and earlier entries are lost.
    val root = runCatching { JSONObject(this[E2E.kPt] ?: "{}") }.getOrDefault(JSONObject())
    val order = root.optJSONArray("order") ?: JSONArray()
    val m = root.optJSONObject("map") ?: JSONObject()
    // A repeated id updates its text but keeps its original place for eviction.
    if (!m.has(clientMsgID)) order.put(clientMsgID)
    m.put(clientMsgID, text)
    while (order.length() > 800) { m.remove(order.optString(0)); order.remove(0) }
    this[E2E.kPt] = JSONObject().put("order", order).put("map", m).toString()
}
