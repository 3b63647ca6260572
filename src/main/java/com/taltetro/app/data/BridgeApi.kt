package com.taltetro.app.data

import com.taltetro.app.core.L10n
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType

/**
 * Every call posts JSON to Config.BRIDGE_BASE_URL plus a path, on Dispatchers.IO, with a 10 s
 * connect timeout and a 15 s read timeout.
 */
class BridgeApi {
    private val gson = Gson()
    private val json = "application/json; charset=utf-8".toMediaType()

    // ===== 音视频通话（经 taltetro-bridge，对接 LiveKit）=====

    private suspend fun post(path: String, body: Map<String, Any?>): Map<*, *> = withContext(Dispatchers.IO) {
        val conn = (URL(Config.BRIDGE_BASE_URL + path).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 10000; readTimeout = 15000; doOutput = true
            setRequestProperty("Content-Type", "application/json")
        }
        // The body must be written before responseCode is read, because reading the code sends the
        // request and closes the output side.
        conn.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
        val code = conn.responseCode
        // For non-2xx codes errorStream may be null. Falling back to "{}" still gives the caller a
        // parsable map.
        val text = if (code in 200..299) conn.inputStream.bufferedReader().readText()
                   else conn.errorStream?.bufferedReader()?.readText() ?: "{}"
        conn.disconnect()
        // Gson returns null for empty text, so an empty body becomes an empty map. A malformed
        // body becomes an "error" entry, which parse() then throws.
        try { gson.fromJson(text, Map::class.java) ?: emptyMap<String, Any>() }
        catch (_: Exception) { mapOf("error" to "响应解析失败") }
    }

    suspend fun invite(imToken: String, userID: String): CallToken =
        parse(post("/call/invite", mapOf("token" to imToken, "userID" to userID)))

    suspend fun accept(imToken: String, userID: String, roomID: String): CallToken =
        parse(post("/call/accept", mapOf("token" to imToken, "userID" to userID, "roomID" to roomID)))

    suspend fun groupInvite(imToken: String, userID: String, groupID: String): CallToken =
        parse(post("/call/group-invite", mapOf("token" to imToken, "userID" to userID, "groupID" to groupID)))

    private fun parse(d: Map<*, *>): CallToken {
        (d["error"])?.let { throw RuntimeException(it.toString()) }
        val servers = (d["iceServers"] as? List<*>)?.mapNotNull { item ->
            val m = item as? Map<*, *> ?: return@mapNotNull null
            // "urls" may come as a single string or a list. Both forms become a list, and null
            // items are dropped.
            val urls = when (val u = m["urls"]) {
                is List<*> -> u.mapNotNull { it?.toString() }
                is String -> listOf(u)
                else -> emptyList()
            }
            // An entry with no usable URL is skipped, so every IceServerDef has at least one URL.
            // Username and credential stay null when absent.
            if (urls.isEmpty()) null
            else IceServerDef(urls, m["username"]?.toString(), m["credential"]?.toString())
        } ?: emptyList()
        // Missing roomID or lkToken becomes an empty string rather than an error. Only wsUrl has a
        // non-empty default.
        return CallToken(
            roomID = d["roomID"]?.toString() ?: "",
            lkToken = d["lkToken"]?.toString() ?: "",
            wsUrl = d["wsUrl"]?.toString() ?: "wss://gateway.example/msg_gateway",
            iceServers = servers
        )
    }

    // ===== 朋友圈（Moments）=====

    private suspend fun postRaw(path: String, body: Map<String, Any?>): String = withContext(Dispatchers.IO) {
        val conn = (URL(Config.BRIDGE_BASE_URL + path).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"; connectTimeout = 10000; readTimeout = 15000; doOutput = true
            setRequestProperty("Content-Type", "application/json")
        }
        conn.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
        val code = conn.responseCode
        val text = if (code in 200..299) conn.inputStream.bufferedReader().readText()
                   else conn.errorStream?.bufferedReader()?.readText() ?: "{}"
        conn.disconnect(); text
    }

    /**
     * With Gson's default settings a null "before" is left out of the JSON, so the first page is
     * requested without a cursor.
     */
    suspend fun momentsFeed(imToken: String, userID: String, before: Long? = null): MomentsPage {
        val d = gson.fromJson(postRaw("/moments/feed", mapOf("token" to imToken, "userID" to userID, "before" to before)), FeedResp::class.java)
        d.error?.let { throw RuntimeException(it) }
        return MomentsPage(d.posts, d.hasMore)
    }
    suspend fun momentsCreate(imToken: String, userID: String, content: String, images: List<String>): MomentPost {
        val d = gson.fromJson(postRaw("/moments/create", mapOf("token" to imToken, "userID" to userID, "content" to content, "images" to images)), PostResp::class.java)
        d.error?.let { throw RuntimeException(it) }
        // A reply with neither "error" nor "post" is also a failure. Its message follows the
        // current language through L10n.
        return d.post ?: throw RuntimeException(L10n.tr("发布失败", "Publish failed"))
    }
    suspend fun momentsLike(imToken: String, userID: String, postID: String): MomentPost {
        val d = gson.fromJson(postRaw("/moments/like", mapOf("token" to imToken, "userID" to userID, "postID" to postID)), PostResp::class.java)
        d.error?.let { throw RuntimeException(it) }
        return d.post ?: throw RuntimeException(L10n.tr("操作失败", "Action failed"))
    }
    suspend fun momentsComment(imToken: String, userID: String, postID: String, text: String): MomentPost {
        val d = gson.fromJson(postRaw("/moments/comment", mapOf("token" to imToken, "userID" to userID, "postID" to postID, "text" to text)), PostResp::class.java)
        d.error?.let { throw RuntimeException(it) }
        return d.post ?: throw RuntimeException(L10n.tr("评论失败", "Comment failed"))
    }
    suspend fun momentsCommentDelete(imToken: String, userID: String, postID: String, commentID: String): MomentPost {
        val d = gson.fromJson(postRaw("/moments/comment/delete", mapOf("token" to imToken, "userID" to userID, "postID" to postID, "commentID" to commentID)), PostResp::class.java)
        d.error?.let { throw RuntimeException(it) }
        return d.post ?: throw RuntimeException(L10n.tr("操作失败", "Action failed"))
    }
}
