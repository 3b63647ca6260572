package com.taltetro.app.data

import com.google.gson.Gson

class BridgeApi {
    private val gson = Gson()

    /** AI 转写 */
    suspend fun aiTranscribe(imToken: String, userID: String, url: String): String {
        val r = feature("/ai/transcribe", imToken, userID, mapOf("url" to url))
        // An absent or non-string "text" yields an empty string, not an error.
        return r["text"] as? String ?: ""
    }

    /** 举报用户/群/消息 */
    suspend fun report(imToken: String, userID: String, targetUserID: String = "", groupID: String = "",
                       msgID: String = "", msgSnapshot: String = "", category: String, note: String = "") {
        val r = post("/report", mapOf("token" to imToken, "userID" to userID, "targetUserID" to targetUserID,
            "groupID" to groupID, "msgID" to msgID, "msgSnapshot" to msgSnapshot,
            "category" to category, "note" to note))
        // The server signals failure with an "error" field, which becomes a RuntimeException
        // carrying its text.
        r["error"]?.let { throw RuntimeException(it.toString()) }
    }

    /** 注销账号 */
    suspend fun deleteAccount(imToken: String, userID: String) {
        val r = post("/account/delete", mapOf("token" to imToken, "userID" to userID))
        r["error"]?.let { throw RuntimeException(it.toString()) }
    }

    /** 上报崩溃/日志（尽力而为，失败静默） */
    suspend fun crashReport(platform: String, version: String, userID: String, error: String, stack: String, extra: String = "") {
        // Failures are swallowed so crash reporting cannot raise a second error while handling the
        // first.
        runCatching {
            postRaw("/crash/report", mapOf("platform" to platform, "version" to version, "userID" to userID,
                "error" to error, "stack" to stack, "extra" to extra))
        }
    }

    /** 上报 bot 按钮点击 */
    suspend fun botClick(imToken: String, userID: String, botID: String, data: String) {
        feature("/botclick", imToken, userID, mapOf("botID" to botID, "data" to data))
    }

    /** 发布设备公钥 */
    suspend fun keysPublish(imToken: String, userID: String, pubKey: String, deviceID: String) {
        feature("/keys/publish", imToken, userID, mapOf("pubKey" to pubKey, "deviceID" to deviceID))
    }

    /** 批量获取用户全部设备公钥 */
    suspend fun keysDevices(imToken: String, userID: String, userIDs: List<String>): Map<String, List<DeviceKey>> {
        val r = feature("/keys/get", imToken, userID, mapOf("userIDs" to userIDs))
        // The untyped map is re-serialised and parsed into KeysResp so nested device lists become
        // typed objects.
        val resp = gson.fromJson(gson.toJson(r), KeysResp::class.java)
        val out = HashMap<String, List<DeviceKey>>()
        // Every requested user gets an entry, an empty list when the reply has neither devices nor
        // a key, so callers can index by any requested ID.
        for (u in userIDs) {
            val ds = resp.devices[u]?.toMutableList() ?: mutableListOf()
            // A user whose reply has a legacy single key but no device list gets one entry with
            // device ID "legacy"; when devices exist, the legacy key is dropped.
            resp.keys[u]?.let { if (ds.isEmpty()) ds.add(DeviceKey("legacy", it)) } // 旧单设备包装
            out[u] = ds
        }
        return out
    }

    /** 每用户一把公钥（优先旧公钥，否则取首个设备） */
    suspend fun keysGet(imToken: String, userID: String, userIDs: List<String>): Map<String, String> {
        val r = feature("/keys/get", imToken, userID, mapOf("userIDs" to userIDs))
        val resp = gson.fromJson(gson.toJson(r), KeysResp::class.java)
        val out = HashMap<String, String>()
        // Unlike keysDevices, the legacy key wins over devices here, and users with no key at all
        // are left out of the map.
        for (u in userIDs) { (resp.keys[u] ?: resp.devices[u]?.firstOrNull()?.pubKey)?.let { out[u] = it } }
        return out
    }

    /** 创建群邀请链接 */
    suspend fun inviteCreate(imToken: String, userID: String, groupID: String): InviteLink {
        val r = feature("/invite/create", imToken, userID, mapOf("groupID" to groupID))
        // Missing fields become empty strings rather than failing.
        return InviteLink(r["code"]?.toString() ?: "", r["link"]?.toString() ?: "")
    }
    /** 撤销群邀请 */
    suspend fun inviteRevoke(imToken: String, userID: String, groupID: String) {
        feature("/invite/revoke", imToken, userID, mapOf("groupID" to groupID))
    }
    /** 查邀请预览 */
    suspend fun inviteInfo(code: String): InviteGroup {
        val resp = postRaw("/invite/info", mapOf("code" to code))
        // A JSON null body makes this throw a NullPointerException.
        val m = gson.fromJson(resp, Map::class.java)!!
        m["error"]?.let { throw RuntimeException(it.toString()) }
        return gson.fromJson(gson.toJson(m["group"]), InviteGroup::class.java)
    }
    /** 通过邀请码入群 */
    suspend fun inviteAccept(imToken: String, userID: String, code: String): String =
        feature("/invite/accept", imToken, userID, mapOf("code" to code))["groupID"]?.toString() ?: ""

}
