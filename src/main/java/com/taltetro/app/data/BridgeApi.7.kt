package com.taltetro.app.data

object BridgeApi {

    /**
     * The username and credential may be null, for servers that take no login.
     */
    data class IceServerDef(val urls: List<String>, val username: String?, val credential: String?)

    // ===== 邀请链接 =====
    data class InviteLink(val code: String, val link: String)
    /**
     * The defaults let a group with missing fields still be built, with empty strings and a member
     * count of zero.
     */
    data class InviteGroup(
        val groupID: String = "",
        val name: String = "",
        val faceURL: String = "",
        val memberCount: Int = 0,
        val intro: String = "",
    )

    /**
     * Every field has a default, so an object built from a partial response still gets empty maps
     * for missing keys and devices instead of nulls.
     */
    private data class KeysResp(
        val keys: Map<String, String> = emptyMap(),
        val devices: Map<String, List<DeviceKey>> = emptyMap(),
    )

    // ===== 点赞/留言 =====
    data class MomentLike(val userID: String = "", val nickname: String = "")
    data class MomentComment(
        val id: String = "", val userID: String = "", val nickname: String = "",
        val text: String = "", val createdAt: Long = 0,
    )

    // ===== 链接预览 =====
    data class LinkPreview(val url: String = "", val title: String = "", val description: String = "", val image: String = "", val siteName: String = "")

}
