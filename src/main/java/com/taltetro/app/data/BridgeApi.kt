/*
 * Wraps the bridge server's HTTP endpoints (calls, moments, polls, stars, schedules, threads,
 * directory, bots, AI, keys, invites, privacy, presence, push and email auth) as suspend functions
 * that return typed results or throw. Every request goes through postRaw, which sends the body map
 * as JSON and returns the response text even for non-2xx codes. Three layers sit on top: post and
 * parse for call tokens and a few reports, feature for most endpoints, and emailPost for auth.
 * Each layer turns a top-level "error" key into an exception. Nested parts of untyped maps are
 * re-encoded and decoded through the shared Gson into the data classes declared at the bottom.
 */
package com.taltetro.app.data

import com.taltetro.app.core.Config
import com.taltetro.app.core.L10n
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType

/**
 * Every call posts JSON to Config.BRIDGE_API plus a path, on Dispatchers.IO, with a 10 s
 * connect timeout and a 15 s read timeout.
 */
class BridgeApi {
    /**
     * Shared by every method for both encoding request bodies and decoding responses; untyped maps
     * it yields hold JSON numbers as Double.
     */
    private val gson = Gson()
    private val json = "application/json; charset=utf-8".toMediaType()

    // ===== 音视频通话（经 taltetro-bridge，对接 LiveKit）=====

    private suspend fun post(path: String, body: Map<String, Any?>): Map<*, *> = withContext(Dispatchers.IO) {
        // Unlike feature and emailPost, a body that fails to parse is turned into an error map
        // here instead of an exception, so callers see it through their usual "error" check.
        val text = postRaw(path, body)
        // Gson returns null for an empty body, which becomes an empty map, so parse then yields a
        // CallToken with empty roomID and lkToken rather than throwing.
        try { gson.fromJson(text, Map::class.java) ?: emptyMap<String, Any>() }
        catch (_: Exception) { mapOf("error" to "响应解析失败") }
    }

    /**
     * Starts a one-to-one call to userID; the bridge answers with the room and a LiveKit token
     * that parse unpacks.
     */
    suspend fun invite(imToken: String, userID: String): CallToken =
        parse(post("/call/invite", mapOf("token" to imToken, "userID" to userID)))

    /**
     * Joins the room named in an incoming invite, so roomID must be the one the inviter's invite
     * returned.
     */
    suspend fun accept(imToken: String, userID: String, roomID: String): CallToken =
        parse(post("/call/accept", mapOf("token" to imToken, "userID" to userID, "roomID" to roomID)))

    /**
     * Same as invite but addressed to a group; the returned room is shared by the group's
     * participants.
     */
    suspend fun groupInvite(imToken: String, userID: String, groupID: String): CallToken =
        parse(post("/call/group-invite", mapOf("token" to imToken, "userID" to userID, "groupID" to groupID)))

    /**
     * Any non-null "error" value, including one set by post on a parse failure, aborts with its
     * text as the exception message before any field is read.
     */
    private fun parse(d: Map<*, *>): CallToken {
        (d["error"])?.let { throw RuntimeException(it.toString()) }
        // Entries that are not JSON objects are dropped, and a missing or non-list "iceServers"
        // gives an empty list.
        val servers = (d["iceServers"] as? List<*>)?.mapNotNull { item ->
            val m = item as? Map<*, *> ?: return@mapNotNull null
            // "urls" may be a single string or a list. {"urls":"turn:a"} becomes ["turn:a"], while
            // a list has its null items removed and the rest turned into strings.
            val urls = when (val u = m["urls"]) {
                is List<*> -> u.mapNotNull { it?.toString() }
                is String -> listOf(u)
                else -> emptyList()
            }
            // A server with no usable URL is skipped entirely; username and credential stay null
            // when absent.
            if (urls.isEmpty()) null
            else IceServerDef(urls, m["username"]?.toString(), m["credential"]?.toString())
        } ?: emptyList()
        // Missing roomID or lkToken become empty strings, while a missing wsUrl falls back to
        // Config.LIVEKIT_WS so the client still has a socket endpoint.
        return CallToken(
            roomID = d["roomID"]?.toString() ?: "",
            lkToken = d["lkToken"]?.toString() ?: "",
            wsUrl = d["wsUrl"]?.toString() ?: Config.LIVEKIT_WS,
            iceServers = servers
        )
    }

    // ===== 朋友圈（Moments）=====

    private suspend fun postRaw(path: String, body: Map<String, Any?>): String = withContext(Dispatchers.IO) {
        // Opens a fresh connection per call; nothing is pooled or reused between requests.
        val conn = (URL(Config.BRIDGE_API + path).openConnection() as HttpURLConnection).apply {
            // doOutput must be set before the output stream is opened, or the body cannot be
            // written.
            requestMethod = "POST"; connectTimeout = 10000; readTimeout = 15000; doOutput = true
            setRequestProperty("Content-Type", "application/json")
        }
        // disconnect in finally runs whether writing, reading or the status check throws, and the
        // exception still reaches the caller.
        try {
            // Gson drops map entries whose value is null, so an optional field such as before is
            // simply left out of the JSON. Kotlin's toByteArray encodes it as UTF-8.
            conn.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            // Reading responseCode is what sends the request and waits for the reply; a connect or
            // read timeout surfaces here as an exception.
            val code = conn.responseCode
            // For non-2xx codes errorStream may be null. Falling back to "{}" still gives the caller
            // parsable JSON.
            if (code in 200..299) conn.inputStream.bufferedReader().readText()
            else conn.errorStream?.bufferedReader()?.readText() ?: "{}"
        } finally { conn.disconnect() }
    }

    /**
     * before is the paging cursor; with null the key is omitted and the server picks the first
     * page. A "{}" fallback body parses to an empty page with hasMore false, not an error.
     */
    suspend fun momentsFeed(imToken: String, userID: String, before: Long? = null): MomentsPage {
        // Decoded straight into FeedResp, so missing keys keep that class's defaults.
        val d = gson.fromJson(postRaw("/moments/feed", mapOf("token" to imToken, "userID" to userID, "before" to before)), FeedResp::class.java)
        d.error?.let { throw RuntimeException(it) }
        return MomentsPage(d.posts, d.hasMore)
    }
    /**
     * A reply with neither error nor post, such as the "{}" fallback, ends in the localized
     * publish-failed exception.
     */
    suspend fun momentsCreate(imToken: String, userID: String, content: String, images: List<String>): MomentPost {
        val d = gson.fromJson(postRaw("/moments/create", mapOf("token" to imToken, "userID" to userID, "content" to content, "images" to images)), PostResp::class.java)
        d.error?.let { throw RuntimeException(it) }
        return d.post ?: throw RuntimeException(L10n.tr("发布失败", "Publish failed"))
    }
    /**
     * Returns the post as the server stores it after the like, so the caller can replace its copy
     * with the updated likes.
     */
    suspend fun momentsLike(imToken: String, userID: String, postID: String): MomentPost {
        val d = gson.fromJson(postRaw("/moments/like", mapOf("token" to imToken, "userID" to userID, "postID" to postID)), PostResp::class.java)
        d.error?.let { throw RuntimeException(it) }
        return d.post ?: throw RuntimeException(L10n.tr("操作失败", "Action failed"))
    }
    /**
     * Like momentsLike, the whole updated post comes back, comments included.
     */
    suspend fun momentsComment(imToken: String, userID: String, postID: String, text: String): MomentPost {
        val d = gson.fromJson(postRaw("/moments/comment", mapOf("token" to imToken, "userID" to userID, "postID" to postID, "text" to text)), PostResp::class.java)
        d.error?.let { throw RuntimeException(it) }
        return d.post ?: throw RuntimeException(L10n.tr("评论失败", "Comment failed"))
    }
    /**
     * Removes one comment by its id and returns the post without it.
     */
    suspend fun momentsCommentDelete(imToken: String, userID: String, postID: String, commentID: String): MomentPost {
        val d = gson.fromJson(postRaw("/moments/comment/delete", mapOf("token" to imToken, "userID" to userID, "postID" to postID, "commentID" to commentID)), PostResp::class.java)
        d.error?.let { throw RuntimeException(it) }
        return d.post ?: throw RuntimeException(L10n.tr("操作失败", "Action failed"))
    }

    // --- Moments ---
    suspend fun momentsDelete(imToken: String, userID: String, postID: String) {
        // Nothing is returned on success; only an "error" key makes this fail.
        val raw = postRaw("/moments/delete", mapOf("token" to imToken, "userID" to userID, "postID" to postID))
        // Decoded as an untyped map because only the error key matters here.
        val map = gson.fromJson(raw, Map::class.java)!!
        map["error"]?.let { throw RuntimeException(it.toString()) }
    }

    // --- generic feature call (returns full response map) ---
    private suspend fun feature(path: String, imToken: String?, userID: String?, extra: Map<String, Any?> = emptyMap()): Map<*, *> {
        // Map addition lets extra replace token or userID when it carries the same key. Null token
        // or userID are left out of the JSON by Gson.
        val body = mapOf("token" to imToken, "userID" to userID) + extra
        // Error-status bodies are handled like success bodies, so the server's own error text
        // becomes the exception message.
        val raw = postRaw(path, body)
        // Unlike post, a body that is not valid JSON throws Gson's exception here.
        val map = gson.fromJson(raw, Map::class.java)!!
        // Every feature-based method fails here first; no later parsing runs when the server
        // reports an error.
        map["error"]?.let { throw RuntimeException(it.toString()) }
        return map
    }

    // --- Link preview ---
    suspend fun linkPreview(imToken: String, userID: String, url: String): LinkPreview {
        // Only the url is sent; the server fetches the page and returns what it found under
        // "preview".
        val map = feature("/link/preview", imToken, userID, mapOf("url" to url))
        // Re-encoding the untyped value lets Gson fill the typed class, turning the Double it
        // parsed into the declared field types.
        return gson.fromJson(gson.toJson(map["preview"]), LinkPreview::class.java)
    }

    // --- Polls ---
    suspend fun pollCreate(imToken: String, userID: String, question: String, options: List<String>, multi: Boolean = false, anonymous: Boolean = false): String {
        // multi and anonymous default to false, giving a single-choice poll with voters shown.
        val map = feature("/poll/create", imToken, userID, mapOf("question" to question, "options" to options, "multi" to multi, "anonymous" to anonymous))
        // Only the id comes back; a reply without pollID is treated as a failure even without an
        // error key.
        return map["pollID"]?.toString() ?: throw RuntimeException(L10n.tr("创建投票失败", "Create poll failed"))
    }
    suspend fun pollVote(imToken: String, userID: String, pollID: String, optionIndexes: List<Int>): Poll {
        // Indexes refer to positions in the poll's options list; the updated poll is returned.
        val map = feature("/poll/vote", imToken, userID, mapOf("pollID" to pollID, "optionIndexes" to optionIndexes))
        return gson.fromJson(gson.toJson(map["poll"]), Poll::class.java)
    }
    suspend fun pollGet(imToken: String, userID: String, pollID: String): Poll {
        val map = feature("/poll/get", imToken, userID, mapOf("pollID" to pollID))
        return gson.fromJson(gson.toJson(map["poll"]), Poll::class.java)
    }
    suspend fun pollClose(imToken: String, userID: String, pollID: String) {
        // The response body is used only for its error check.
        feature("/poll/close", imToken, userID, mapOf("pollID" to pollID))
    }

    // --- Starred messages ---
    suspend fun starAdd(imToken: String, userID: String, item: StarItem) {
        // The StarItem is encoded as a nested JSON object under "message".
        feature("/star/add", imToken, userID, mapOf("message" to item))
    }
    suspend fun starRemove(imToken: String, userID: String, clientMsgID: String) {
        feature("/star/remove", imToken, userID, mapOf("clientMsgID" to clientMsgID))
    }
    suspend fun starList(imToken: String, userID: String, before: Long? = null): List<StarItem> {
        // before pages backwards; null omits it, as in momentsFeed.
        val map = feature("/star/list", imToken, userID, mapOf("before" to before))
        // Decoded as an array, then wrapped as a Kotlin list.
        return gson.fromJson(gson.toJson(map["items"]), Array<StarItem>::class.java).toList()
    }

    // --- Schedule messages ---
    suspend fun scheduleCreate(imToken: String, userID: String, recvID: String?, groupID: String?, text: String, sendAt: Long): String {
        // Exactly one of recvID or groupID is normally given; a null one is dropped from the JSON.
        val map = feature("/schedule/create", imToken, userID, mapOf("recvID" to recvID, "groupID" to groupID, "text" to text, "sendAt" to sendAt))
        // Unlike pollCreate, a missing id gives an empty string instead of an exception.
        return map["scheduleID"]?.toString() ?: ""
    }
    suspend fun scheduleList(imToken: String, userID: String): List<ScheduleItem> {
        // Sends only token and userID, so the list is for the calling user.
        val map = feature("/schedule/list", imToken, userID)
        return gson.fromJson(gson.toJson(map["items"]), Array<ScheduleItem>::class.java).toList()
    }
    suspend fun scheduleCancel(imToken: String, userID: String, scheduleID: String) {
        // Cancels by the id that scheduleCreate returned.
        feature("/schedule/cancel", imToken, userID, mapOf("scheduleID" to scheduleID))
    }

    // ── 话题评论 ──
    suspend fun threadComment(imToken: String, userID: String, threadID: String, text: String): ThreadComment {
        // The stored comment, with its server id, comes back under "comment".
        val m = feature("/thread/comment", imToken, userID, mapOf("threadID" to threadID, "text" to text))
        return gson.fromJson(gson.toJson(m["comment"]), ThreadComment::class.java)
    }
    suspend fun threadList(imToken: String, userID: String, threadID: String): List<ThreadComment> {
        // Reads the "comments" array for one thread.
        val m = feature("/thread/list", imToken, userID, mapOf("threadID" to threadID))
        return gson.fromJson(gson.toJson(m["comments"]), Array<ThreadComment>::class.java).toList()
    }
    suspend fun threadCounts(imToken: String, userID: String, threadIDs: List<String>): Map<String, Int> {
        // One request covers many threads, so a list screen can show every count in a single call.
        val m = feature("/thread/counts", imToken, userID, mapOf("threadIDs" to threadIDs))
        // A missing or non-object "counts" yields an empty map instead of an error.
        @Suppress("UNCHECKED_CAST") val c = m["counts"] as? Map<String, Number> ?: return emptyMap()
        // Gson reads JSON numbers here as Double, so 3.0 becomes 3 by truncation.
        return c.mapValues { it.value.toDouble().toInt() }
    }
    suspend fun threadDelete(imToken: String, userID: String, commentID: String) {
        // Deletes by comment id alone; threadID is not sent.
        feature("/thread/delete", imToken, userID, mapOf("commentID" to commentID))
    }

    // ── 群目录 ──
    suspend fun directoryPublish(imToken: String, userID: String, groupID: String, intro: String = "") {
        // intro defaults to an empty string, which is still sent.
        feature("/directory/publish", imToken, userID, mapOf("groupID" to groupID, "intro" to intro))
    }
    suspend fun directoryUnpublish(imToken: String, userID: String, groupID: String) {
        // Takes the group out of the directory.
        feature("/directory/unpublish", imToken, userID, mapOf("groupID" to groupID))
    }
    suspend fun directoryList(imToken: String, userID: String, q: String = ""): List<DirectoryItem> {
        // An empty q is sent as is and the server decides what an empty search returns.
        val m = feature("/directory/list", imToken, userID, mapOf("q" to q))
        return gson.fromJson(gson.toJson(m["items"]), Array<DirectoryItem>::class.java).toList()
    }

    // ── 群 Bot ──
    suspend fun groupBots(imToken: String, userID: String, groupID: String): List<GroupBot> {
        // Each GroupBot's inGroup says whether that bot is enabled for groupID.
        val m = feature("/group/bots", imToken, userID, mapOf("groupID" to groupID))
        return gson.fromJson(gson.toJson(m["bots"]), Array<GroupBot>::class.java).toList()
    }
    suspend fun groupBotSet(imToken: String, userID: String, groupID: String, botID: String, enabled: Boolean): List<GroupBot> {
        // Returns the full updated bot list, so the caller need not call groupBots again.
        val m = feature("/group/bots/set", imToken, userID, mapOf("groupID" to groupID, "botID" to botID, "enabled" to enabled))
        return gson.fromJson(gson.toJson(m["bots"]), Array<GroupBot>::class.java).toList()
    }

    // ── 阅后即焚 + AI ──
    suspend fun viewOnceBurn(imToken: String, userID: String, conversationID: String, seq: Long) {
        // conversationID and seq together name the single message to burn.
        feature("/viewonce/burn", imToken, userID, mapOf("conversationID" to conversationID, "seq" to seq))
    }
    suspend fun aiSuggest(imToken: String, userID: String, messages: List<AiMsg>): List<String> {
        // AiMsg entries are encoded as objects with me, name and text.
        val m = feature("/ai/suggest", imToken, userID, mapOf("messages" to messages))
        return gson.fromJson(gson.toJson(m["suggestions"]), Array<String>::class.java).toList()
    }
    suspend fun aiSummary(imToken: String, userID: String, messages: List<AiMsg>): AiSummary {
        // The summary sits under "result"; keys it lacks keep AiSummary's defaults.
        val m = feature("/ai/summary", imToken, userID, mapOf("messages" to messages))
        return gson.fromJson(gson.toJson(m["result"]), AiSummary::class.java)
    }
    suspend fun aiTranslate(imToken: String, userID: String, text: String, to: String = ""): String {
        // An empty to is still sent and the server chooses the target.
        val m = feature("/ai/translate", imToken, userID, mapOf("text" to text, "to" to to))
        // A missing or non-string "text" gives an empty result instead of throwing.
        return m["text"] as? String ?: ""
    }

    /** AI 转写 */
    suspend fun aiTranscribe(imToken: String, userID: String, url: String): String {
        // Only the media url is sent; the server fetches and transcribes it.
        val r = feature("/ai/transcribe", imToken, userID, mapOf("url" to url))
        return r["text"] as? String ?: ""
    }

    /** 举报用户/群/消息 */
    suspend fun report(imToken: String, userID: String, targetUserID: String = "", groupID: String = "",
                       msgID: String = "", msgSnapshot: String = "", category: String, note: String = "") {
        // Goes through post rather than feature, so an unparsable reply fails with the localized
        // parse message instead of a Gson exception. Unused targets are sent as empty strings.
        val r = post("/report", mapOf("token" to imToken, "userID" to userID, "targetUserID" to targetUserID,
            "groupID" to groupID, "msgID" to msgID, "msgSnapshot" to msgSnapshot,
            "category" to category, "note" to note))
        // post never throws on a server error by itself, so the check is done here.
        r["error"]?.let { throw RuntimeException(it.toString()) }
    }

    /** 注销账号 */
    suspend fun deleteAccount(imToken: String, userID: String) {
        // Same post-based error handling as report.
        val r = post("/account/delete", mapOf("token" to imToken, "userID" to userID))
        r["error"]?.let { throw RuntimeException(it.toString()) }
    }

    /** 上报崩溃/日志；失败时抛出，调用方保留崩溃文件待下次重试 */
    suspend fun crashReport(platform: String, version: String, userID: String, error: String, stack: String, extra: String = "") {
        // Carries no IM token, so crashes can be reported before login.
        val r = post("/crash/report", mapOf("platform" to platform, "version" to version, "userID" to userID,
            "error" to error, "stack" to stack, "extra" to extra))
        // Throwing on error is what tells the caller to keep the crash file for a retry.
        r["error"]?.let { throw RuntimeException(it.toString()) }
    }

    /** 上报 bot 按钮点击 */
    suspend fun botClick(imToken: String, userID: String, botID: String, data: String) {
        // Forwards the button's data string to the bot named by botID.
        feature("/botclick", imToken, userID, mapOf("botID" to botID, "data" to data))
    }

    /** 发布设备公钥 */
    suspend fun keysPublish(imToken: String, userID: String, pubKey: String, deviceID: String) {
        // Each device publishes under its own deviceID, so one user can hold several keys.
        feature("/keys/publish", imToken, userID, mapOf("pubKey" to pubKey, "deviceID" to deviceID))
    }

    /** 批量获取用户全部设备公钥 */
    suspend fun keysDevices(imToken: String, userID: String, userIDs: List<String>): Map<String, List<DeviceKey>> {
        // Shares the endpoint with keysGet and differs only in how the reply is shaped.
        val r = feature("/keys/get", imToken, userID, mapOf("userIDs" to userIDs))
        // Round-tripping the whole reply fills KeysResp; absent keys or devices become empty maps.
        val resp = gson.fromJson(gson.toJson(r), KeysResp::class.java)
        val out = HashMap<String, List<DeviceKey>>()
        // Every requested ID gets an entry, empty when the server knows no key for it.
        for (u in userIDs) {
            val ds = resp.devices[u]?.toMutableList() ?: mutableListOf()
            // The legacy key is used only when no device list exists. For u1 with keys {u1:"K"}
            // and no devices, the result is [DeviceKey("legacy","K")].
            resp.keys[u]?.let { if (ds.isEmpty()) ds.add(DeviceKey("legacy", it)) } // 旧单设备包装
            out[u] = ds
        }
        return out
    }

    /** 每用户一把公钥（优先旧公钥，否则取首个设备） */
    suspend fun keysGet(imToken: String, userID: String, userIDs: List<String>): Map<String, String> {
        // Same request as keysDevices, reduced to one key per user.
        val r = feature("/keys/get", imToken, userID, mapOf("userIDs" to userIDs))
        val resp = gson.fromJson(gson.toJson(r), KeysResp::class.java)
        val out = HashMap<String, String>()
        // Users with neither a legacy key nor any device are left out of the map, unlike
        // keysDevices.
        for (u in userIDs) { (resp.keys[u] ?: resp.devices[u]?.firstOrNull()?.pubKey)?.let { out[u] = it } }
        return out
    }

    /** 创建群邀请链接 */
    suspend fun inviteCreate(imToken: String, userID: String, groupID: String): InviteLink {
        // Blank code or link come back as empty strings rather than an error.
        val r = feature("/invite/create", imToken, userID, mapOf("groupID" to groupID))
        return InviteLink(r["code"]?.toString() ?: "", r["link"]?.toString() ?: "")
    }
    /** 撤销群邀请 */
    suspend fun inviteRevoke(imToken: String, userID: String, groupID: String) {
        // Removes the group's invite so it can no longer be used.
        feature("/invite/revoke", imToken, userID, mapOf("groupID" to groupID))
    }
    /** 查邀请预览 */
    suspend fun inviteInfo(code: String): InviteGroup {
        // No token is sent, so a preview can be fetched before signing in.
        val resp = postRaw("/invite/info", mapOf("code" to code))
        // Same flow as feature, but without token or userID in the body.
        val m = gson.fromJson(resp, Map::class.java)!!
        m["error"]?.let { throw RuntimeException(it.toString()) }
        return gson.fromJson(gson.toJson(m["group"]), InviteGroup::class.java)
    }
    /** 通过邀请码入群 */
    suspend fun inviteAccept(imToken: String, userID: String, code: String): String =
        feature("/invite/accept", imToken, userID, mapOf("code" to code))["groupID"]?.toString() ?: ""

    /** 隐私：提交设置 patch → 返回服务端 privacy */
    suspend fun privacySet(imToken: String?, userID: String?, patch: Map<String, Any?>): Privacy {
        // patch keys are merged into the body top level, so a patch key named token or userID
        // would replace those values.
        val j = feature("/privacy/set", imToken, userID, patch)
        return gson.fromJson(gson.toJson(j["privacy"]), Privacy::class.java)
    }
    suspend fun privacyGet(imToken: String?, userID: String?, userIDs: List<String>): Map<String, Privacy> {
        // Looks up the settings of several users in one call.
        val j = feature("/privacy/get", imToken, userID, mapOf("userIDs" to userIDs))
        // A missing or non-object "privacy" gives an empty map.
        @Suppress("UNCHECKED_CAST") val m = j["privacy"] as? Map<String, Any?> ?: return emptyMap()
        // Each user's value is re-encoded and decoded on its own into Privacy.
        return m.mapValues { gson.fromJson(gson.toJson(it.value), Privacy::class.java) }
    }

    /** 在线状态：心跳 + 查询（lastSeen 缺省为 0） */
    suspend fun presenceBeat(imToken: String?, userID: String?) { feature("/presence/beat", imToken, userID, emptyMap<String, Any?>()) }
    /**
     * Returns each user's last-seen value from "lastSeen".
     */
    suspend fun presenceGet(imToken: String?, userID: String?, userIDs: List<String>): Map<String, Long> {
        val j = feature("/presence/get", imToken, userID, mapOf("userIDs" to userIDs))
        @Suppress("UNCHECKED_CAST") val m = j["lastSeen"] as? Map<String, Any?> ?: return emptyMap()
        // A null or non-numeric value becomes 0; numbers arrive as Double and are truncated by
        // toLong.
        return m.mapValues { (it.value as? Number)?.toLong() ?: 0L }
    }

    /** 离线推送：登记/更新设备 token */
    suspend fun pushRegister(imToken: String?, userID: String?, deviceToken: String, platform: String) {
        // Calling again with the same device overwrites the stored token, as the register or
        // update wording implies.
        feature("/push/register", imToken, userID, mapOf("deviceToken" to deviceToken, "platform" to platform))
    }

    /**
     * Gives a 32-character lowercase hex string, two digits per digest byte.
     */
    private fun md5Hex(s: String): String {
        // The input is encoded as UTF-8 before hashing, so the same password gives the same hash
        // on every platform.
        val d = MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
        // For a Byte, %02x formats the unsigned value, so -1 prints as "ff" rather than a negative
        // number.
        return d.joinToString("") { "%02x".format(it) }
    }

    /**
     * Auth endpoints fail with EmailAuthException, which carries the server's business code so
     * callers can tell cases apart.
     */
    private suspend fun emailPost(path: String, body: Map<String, Any?>): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val j = gson.fromJson(postRaw(path, body), Map::class.java) as MutableMap<String, Any?>
        // A missing "code" gives an empty code, while the error text becomes the message.
        j["error"]?.toString()?.let { throw EmailAuthException(j["code"]?.toString() ?: "", it) }
        return j
    }

    suspend fun emailSendCode(email: String, purpose: String): Int {
        val j = emailPost("/auth/email/send", mapOf("email" to email.trim().lowercase(), "purpose" to purpose))
        // Falls back to 600 when "ttl" is missing or not a number.
        return (j["ttl"] as? Number)?.toInt() ?: 600
    }

    /**
     * Only the hash of the password leaves the device; the email and code are normalized the same
     * way as in emailSendCode.
     */
    suspend fun emailRegister(email: String, code: String, password: String, nickname: String): EmailAuthResult {
        val j = emailPost("/auth/email/register", mapOf(
            "email" to email.trim().lowercase(), "code" to code.trim(), "password" to md5Hex(password),
            "nickname" to nickname, "platform" to 2))
        // Missing ids or tokens come back empty rather than failing.
        return EmailAuthResult(j["userID"]?.toString() ?: "", j["imToken"]?.toString() ?: "", j["chatToken"]?.toString() ?: "")
    }

    /**
     * Same normalization and hashing as emailRegister, for resetting an existing account's
     * password.
     */
    suspend fun emailReset(email: String, code: String, password: String): EmailAuthResult {
        val j = emailPost("/auth/email/reset", mapOf(
            "email" to email.trim().lowercase(), "code" to code.trim(), "password" to md5Hex(password), "platform" to 2))
        // loggedIn is true unless the server sends a boolean false; any other type also counts as
        // true.
        return EmailAuthResult(j["userID"]?.toString() ?: "", j["imToken"]?.toString() ?: "",
            j["chatToken"]?.toString() ?: "", j["loggedIn"] as? Boolean ?: true)
    }

    /** AI 对话中的一条消息 */
    data class AiMsg(val me: Boolean, val name: String, val text: String)

    // ===== Wire types for bridge calls =====

    /** 通话 token + RTC 配置（含 ICE 服务器列表）。 */
    data class CallToken(val roomID: String, val lkToken: String, val wsUrl: String, val iceServers: List<IceServerDef> = emptyList())

    /** 设备公钥 */
    data class DeviceKey(val deviceID: String = "legacy", val pubKey: String = "")

    /** AI：会话摘要。字段可能缺失，全给默认值。 */
    data class AiSummary(
        val summary: String = "",
        val keyPoints: List<String> = emptyList(),
        val actions: List<String> = emptyList()
    )

    /**
     * Every parameter has a default, so Gson can build it through the no-argument constructor and
     * keep the defaults for missing keys.
     */
    data class GroupBot(val botID: String = "", val nick: String = "", val inGroup: Boolean = false)
    /**
     * Decoded from directoryList items; memberCount is 0 when absent.
     */
    data class DirectoryItem(val groupID: String = "", val name: String = "", val faceURL: String = "", val intro: String = "", val memberCount: Int = 0)

    /** 朋友圈动态列表响应。 */
    private data class FeedResp(
        val ok: Boolean = false,
        val error: String? = null,
        val posts: List<MomentPost> = emptyList(),
        val hasMore: Boolean = false
    )

    /**
     * Built by hand from the email replies, so Gson never constructs it.
     */
    data class EmailAuthResult(val userID: String, val imToken: String, val chatToken: String, val loggedIn: Boolean = true)

    /** 邮箱认证失败，带业务码。 */
    class EmailAuthException(val code: String, message: String) : RuntimeException(message)

    /**
     * Built by parse, with null username or credential when the server gives none.
     */
    data class IceServerDef(val urls: List<String>, val username: String?, val credential: String?)

    // ===== 邀请链接 =====
    data class InviteLink(val code: String, val link: String)
    /**
     * Decoded from the "group" object returned by inviteInfo.
     */
    data class InviteGroup(
        val groupID: String = "",
        val name: String = "",
        val faceURL: String = "",
        val memberCount: Int = 0,
        val intro: String = "",
    )

    /**
     * keys holds one legacy key per user and devices the per-device lists; keysDevices and keysGet
     * merge the two.
     */
    private data class KeysResp(
        val keys: Map<String, String> = emptyMap(),
        val devices: Map<String, List<DeviceKey>> = emptyMap(),
    )

    // ===== 点赞/留言 =====
    data class MomentLike(val userID: String = "", val nickname: String = "")
    /**
     * Nested inside MomentPost; id is what the comment delete call takes as commentID.
     */
    data class MomentComment(
        val id: String = "", val userID: String = "", val nickname: String = "",
        val text: String = "", val createdAt: Long = 0,
    )

    // ===== 链接预览 =====
    data class LinkPreview(val url: String = "", val title: String = "", val description: String = "", val image: String = "", val siteName: String = "")

    // Field names map directly to JSON keys unless annotated, so renaming a property changes the wire
    // format.
    // ===== 朋友圈 =====
    data class MomentPost(
        @SerializedName("_id") val id: String = "",
        val userID: String = "", val nickname: String = "", val faceURL: String = "",
        val content: String = "", val images: List<String> = emptyList(),
        val likes: List<MomentLike> = emptyList(), val comments: List<MomentComment> = emptyList(),
        val createdAt: Long = 0L
    )
    /**
     * hasMore tells the caller whether another page can be loaded with an older before value.
     */
    data class MomentsPage(val posts: List<MomentPost>, val hasMore: Boolean)
    /**
     * Shared by every moments call that returns a single post.
     */
    private data class PostResp(val ok: Boolean = false, val error: String? = null, val post: MomentPost? = null)
    /**
     * Returned by pollVote and pollGet; myVote holds the caller's chosen option indexes.
     */
    data class Poll(
        val pollID: String = "", val question: String = "", val options: List<String> = emptyList(),
        val multi: Boolean = false, val anonymous: Boolean = false, val closed: Boolean = false,
        val counts: List<Int> = emptyList(), val totalVoters: Int = 0, val myVote: List<Int> = emptyList()
    )

    /**
     * Privacy settings. Each key holds a level that may arrive as a boolean, a
     * number or a string ("everyone"|"contacts"|"nobody" and a few aliases);
     * every key defaults to open. Entries in `levels` take precedence over the
     * individual fields.
     */
    data class Privacy(
        val showOnline: Any? = true,   // bool | "everyone" | "contacts" | "nobody" | number
        val showAvatar: Any? = true,
        val showPhone: Any? = true,
        val showLastSeen: Any? = true,
        val allowCalls: Any? = true,
        val levels: Map<String, String>? = null,
    ) {
        // normalizeLevel lives in the companion so it can be used without a Privacy instance.
        companion object {
            /**
             * Order matters: booleans and numeric 1/0 are checked before the string aliases. Any
             * number type equal to 1 or 0 matches, so a Double such as 0.0 gives "nobody".
             */
            fun normalizeLevel(v: Any?): String = when {
                // A Double 1.0 from Gson and the string "1" both map to "everyone", like true.
                v == true || v == "everyone" || v == "all" || (v is Number && v.toDouble() == 1.0) || v == "1" -> "everyone"
                // Friend aliases all collapse to "contacts".
                v == "contacts" || v == "friends" || v == "my_contacts" -> "contacts"
                // 0, 0.0, "0" and false all give "nobody".
                v == false || v == "nobody" || v == "none" || (v is Number && v.toDouble() == 0.0) || v == "0" -> "nobody"
                v is String && v in listOf("everyone", "contacts", "nobody") -> v
                else -> "everyone" // default open on anything unknown
            }
        }

        // Reduces whatever the key holds to one of the three level names. A raw value of 2 gives
        // "everyone" here and allows("...") is also true, but 0.5 gives "everyone" here while
        // allows is false because toInt truncates it to 0.
        fun levelOf(key: String): String =
            normalizeLevel(raw(key))

        /** True unless the key's levels entry, or else the field's value, resolves to "nobody" (false, 0 or a nobody level). */
        fun allows(key: String): Boolean = when (val r = raw(key)) {
            is Boolean -> r
            is Number -> r.toInt() != 0
            else -> normalizeLevel(r) != "nobody"
        }

        /** The key's levels entry, or else its field. An unknown key yields null, which normalises to "everyone". */
        private fun raw(key: String): Any? = levels?.get(key) ?: when (key) {
            "showOnline" -> showOnline
            "showAvatar" -> showAvatar
            "showPhone" -> showPhone
            "showLastSeen" -> showLastSeen
            "allowCalls" -> allowCalls
            else -> null
        }
    }

    /** A scheduled message. */
    data class ScheduleItem(
        @SerializedName("_id") val id: String = "",
        val recvID: String = "",
        val groupID: String = "",
        val text: String = "",
        val sendAt: Long = 0,
        val status: String = "",
    )

    /** A starred message. */
    data class StarItem(
        val clientMsgID: String = "",
        val conversationID: String = "",
        val senderNickname: String = "",
        val contentType: Int = 0,
        val snapshot: String = "",
        val sendTime: Long = 0,
        val starredAt: Long = 0,
    )

    /**
     * Decoded from threadComment and threadList replies, with the server's "_id" read into id.
     */
    data class ThreadComment(
        @SerializedName("_id") val id: String = "",
        val threadID: String = "",
        val userID: String = "",
        val nickname: String = "",
        val faceURL: String = "",
        val text: String = "",
        val createdAt: Long = 0,
    )

}
