package com.taltetro.app.data

import com.taltetro.app.core.L10n
import com.google.gson.Gson

// Remote-call helpers for moments, link previews, polls, starred items and scheduled messages,
// and the shared request function they all use.
class BridgeApi {
    private val gson = Gson()

    // --- Moments ---
    suspend fun momentsDelete(imToken: String, userID: String, postID: String) {
        val raw = postRaw("/moments/delete", mapOf("token" to imToken, "userID" to userID, "postID" to postID))
        val map = gson.fromJson(raw, Map::class.java)!!
        map["error"]?.let { throw RuntimeException(it.toString()) }
    }

    // --- generic feature call (returns full response map) ---
    private suspend fun feature(path: String, imToken: String, userID: String, extra: Map<String, Any?> = emptyMap()): Map<*, *> {
        // Keys in extra are added after token and userID, so an extra entry with either key would
        // replace the caller's value.
        val body = mapOf("token" to imToken, "userID" to userID) + extra
        val raw = postRaw(path, body)
        // The non-null assertion turns an empty or "null" response body into an exception before
        // the error check runs.
        val map = gson.fromJson(raw, Map::class.java)!!
        // Any non-null "error" value fails the call, even an empty one, and its text becomes the
        // exception message.
        map["error"]?.let { throw RuntimeException(it.toString()) }
        return map
    }

    // --- Link preview ---
    suspend fun linkPreview(imToken: String, userID: String, url: String): LinkPreview {
        val map = feature("/link/preview", imToken, userID, mapOf("url" to url))
        // The nested object is written back to JSON and parsed again to get a typed LinkPreview
        // from Gson's untyped map.
        return gson.fromJson(gson.toJson(map["preview"]), LinkPreview::class.java)
    }

    // --- Polls ---
    suspend fun pollCreate(imToken: String, userID: String, question: String, options: List<String>, multi: Boolean = false, anonymous: Boolean = false): String {
        val map = feature("/poll/create", imToken, userID, mapOf("question" to question, "options" to options, "multi" to multi, "anonymous" to anonymous))
        // The exception message is picked by L10n.tr from a Chinese and an English text.
        return map["pollID"]?.toString() ?: throw RuntimeException(L10n.tr("创建投票失败", "Create poll failed"))
    }
    suspend fun pollVote(imToken: String, userID: String, pollID: String, optionIndexes: List<Int>): Poll {
        val map = feature("/poll/vote", imToken, userID, mapOf("pollID" to pollID, "optionIndexes" to optionIndexes))
        return gson.fromJson(gson.toJson(map["poll"]), Poll::class.java)
    }
    suspend fun pollGet(imToken: String, userID: String, pollID: String): Poll {
        val map = feature("/poll/get", imToken, userID, mapOf("pollID" to pollID))
        return gson.fromJson(gson.toJson(map["poll"]), Poll::class.java)
    }
    suspend fun pollClose(imToken: String, userID: String, pollID: String) {
        feature("/poll/close", imToken, userID, mapOf("pollID" to pollID))
    }

    // --- Starred messages ---
    suspend fun starAdd(imToken: String, userID: String, item: StarItem) {
        feature("/star/add", imToken, userID, mapOf("message" to item))
    }
    suspend fun starRemove(imToken: String, userID: String, clientMsgID: String) {
        feature("/star/remove", imToken, userID, mapOf("clientMsgID" to clientMsgID))
    }
    suspend fun starList(imToken: String, userID: String, before: Long? = null): List<StarItem> {
        // When before is null the entry is still in the body, and Gson leaves null fields out of
        // the JSON unless told otherwise.
        val map = feature("/star/list", imToken, userID, mapOf("before" to before))
        // Before the round trip, Gson has read all numbers in the map as Double, so Long fields
        // such as times go through a double.
        return gson.fromJson(gson.toJson(map["items"]), Array<StarItem>::class.java).toList()
    }

    // --- Schedule messages ---
    suspend fun scheduleCreate(imToken: String, userID: String, recvID: String?, groupID: String?, text: String, sendAt: Long): String {
        val map = feature("/schedule/create", imToken, userID, mapOf("recvID" to recvID, "groupID" to groupID, "text" to text, "sendAt" to sendAt))
        // A missing scheduleID gives an empty string here, where pollCreate throws instead.
        return map["scheduleID"]?.toString() ?: ""
    }
    suspend fun scheduleList(imToken: String, userID: String): List<ScheduleItem> {
        val map = feature("/schedule/list", imToken, userID)
        return gson.fromJson(gson.toJson(map["items"]), Array<ScheduleItem>::class.java).toList()
    }
    suspend fun scheduleCancel(imToken: String, userID: String, scheduleID: String) {
        feature("/schedule/cancel", imToken, userID, mapOf("scheduleID" to scheduleID))
    }

}
