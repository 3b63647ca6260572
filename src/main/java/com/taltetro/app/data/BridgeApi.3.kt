package com.taltetro.app.data

import com.google.gson.Gson

// This file shows part 3 of 9 of the BridgeApi class. This part holds the thread,
// directory, group bot, view-once, and AI request methods. The members it uses from
// other parts are listed below, one signature per line.
//
// private suspend fun feature(path: String, imToken: String, userID: String, extra: Map<String, Any>): Map<*, *>
// class AiMsg
// class AiSummary
// class DirectoryItem
// class GroupBot
// class ThreadComment
class BridgeApi {
    /**
     * One Gson instance is shared by all the converters in this part.
     */
    private val gson = Gson()

    // ── 话题评论 ──
    suspend fun threadComment(imToken: String, userID: String, threadID: String, text: String): ThreadComment {
        val m = feature("/thread/comment", imToken, userID, mapOf("threadID" to threadID, "text" to text))
        // Re-serialise the loosely typed map value and parse it again so Gson can bind it to the
        // typed class; the same round trip is used by every list and object reader below.
        return gson.fromJson(gson.toJson(m["comment"]), ThreadComment::class.java)
    }
    suspend fun threadList(imToken: String, userID: String, threadID: String): List<ThreadComment> {
        val m = feature("/thread/list", imToken, userID, mapOf("threadID" to threadID))
        return gson.fromJson(gson.toJson(m["comments"]), Array<ThreadComment>::class.java).toList()
    }
    suspend fun threadCounts(imToken: String, userID: String, threadIDs: List<String>): Map<String, Int> {
        val m = feature("/thread/counts", imToken, userID, mapOf("threadIDs" to threadIDs))
        @Suppress("UNCHECKED_CAST") val c = m["counts"] as? Map<String, Number> ?: return emptyMap()
        // A missing or non-map "counts" gives an empty map rather than failing. Gson reads untyped
        // JSON numbers as Double, so each count goes through Double and is truncated: 4.0 becomes
        // 4.
        return c.mapValues { it.value.toDouble().toInt() }
    }
    suspend fun threadDelete(imToken: String, userID: String, commentID: String) {
        feature("/thread/delete", imToken, userID, mapOf("commentID" to commentID))
    }

    // ── 群目录 ──
    suspend fun directoryPublish(imToken: String, userID: String, groupID: String, intro: String = "") {
        // The intro is always sent, as an empty string when the caller gives none.
        feature("/directory/publish", imToken, userID, mapOf("groupID" to groupID, "intro" to intro))
    }
    suspend fun directoryUnpublish(imToken: String, userID: String, groupID: String) {
        feature("/directory/unpublish", imToken, userID, mapOf("groupID" to groupID))
    }
    /**
     * An empty query is still sent under "q".
     */
    suspend fun directoryList(imToken: String, userID: String, q: String = ""): List<DirectoryItem> {
        val m = feature("/directory/list", imToken, userID, mapOf("q" to q))
        return gson.fromJson(gson.toJson(m["items"]), Array<DirectoryItem>::class.java).toList()
    }

    // ── 群 Bot ──
    suspend fun groupBots(imToken: String, userID: String, groupID: String): List<GroupBot> {
        val m = feature("/group/bots", imToken, userID, mapOf("groupID" to groupID))
        return gson.fromJson(gson.toJson(m["bots"]), Array<GroupBot>::class.java).toList()
    }
    suspend fun groupBotSet(imToken: String, userID: String, groupID: String, botID: String, enabled: Boolean): List<GroupBot> {
        // Returns the group's bot list from the response, not just the changed bot.
        val m = feature("/group/bots/set", imToken, userID, mapOf("groupID" to groupID, "botID" to botID, "enabled" to enabled))
        return gson.fromJson(gson.toJson(m["bots"]), Array<GroupBot>::class.java).toList()
    }

    // ── 阅后即焚 + AI ──
    suspend fun viewOnceBurn(imToken: String, userID: String, conversationID: String, seq: Long) {
        // The message is identified by conversation and sequence number together.
        feature("/viewonce/burn", imToken, userID, mapOf("conversationID" to conversationID, "seq" to seq))
    }
    suspend fun aiSuggest(imToken: String, userID: String, messages: List<AiMsg>): List<String> {
        val m = feature("/ai/suggest", imToken, userID, mapOf("messages" to messages))
        return gson.fromJson(gson.toJson(m["suggestions"]), Array<String>::class.java).toList()
    }
    suspend fun aiSummary(imToken: String, userID: String, messages: List<AiMsg>): AiSummary {
        val m = feature("/ai/summary", imToken, userID, mapOf("messages" to messages))
        return gson.fromJson(gson.toJson(m["result"]), AiSummary::class.java)
    }
    /**
     * The default empty target is sent as is; the shown code never fills in a language.
     */
    suspend fun aiTranslate(imToken: String, userID: String, text: String, to: String = ""): String {
        val m = feature("/ai/translate", imToken, userID, mapOf("text" to text, "to" to to))
        // A missing or non-string "text" yields an empty string, so callers cannot tell an empty
        // translation from an absent one.
        return m["text"] as? String ?: ""
    }

}
