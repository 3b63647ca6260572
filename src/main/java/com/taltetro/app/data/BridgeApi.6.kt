package com.taltetro.app.data

/**
 * Holds the wire types for bridge calls.
 */
object BridgeApi {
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
     * Every field has a default, so a record missing fields still parses and inGroup reads as
     * false.
     */
    data class GroupBot(val botID: String = "", val nick: String = "", val inGroup: Boolean = false)
    data class DirectoryItem(val groupID: String = "", val name: String = "", val faceURL: String = "", val intro: String = "", val memberCount: Int = 0)

    /** 朋友圈动态列表响应。 */
    private data class FeedResp(
        val ok: Boolean = false,
        val error: String? = null,
        val posts: List<MomentPost> = emptyList(),
        val hasMore: Boolean = false
    )

    /**
     * loggedIn defaults to true, so callers that build this without passing it get a logged-in
     * result; only an explicit false marks an auth that succeeded without completing login.
     */
    data class EmailAuthResult(val userID: String, val imToken: String, val chatToken: String, val loggedIn: Boolean = true)

    /** 邮箱认证失败，带业务码。 */
    class EmailAuthException(val code: String, message: String) : RuntimeException(message)
}
