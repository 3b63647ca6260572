package com.taltetro.app.data

import com.google.gson.Gson
import java.security.MessageDigest

class BridgeApi {
    private val gson = Gson()
    class EmailAuthException(val code: String, message: String) : RuntimeException(message)

    /** 隐私：提交设置 patch → 返回服务端 privacy */
    suspend fun privacySet(imToken: String?, userID: String?, patch: Map<String, Any?>): Privacy {
        val j = feature("/privacy/set", imToken, userID, patch)
        return gson.fromJson(gson.toJson(j["privacy"]), Privacy::class.java)
    }
    suspend fun privacyGet(imToken: String?, userID: String?, userIDs: List<String>): Map<String, Privacy> {
        val j = feature("/privacy/get", imToken, userID, mapOf("userIDs" to userIDs))
        @Suppress("UNCHECKED_CAST") val m = j["privacy"] as? Map<String, Any?> ?: return emptyMap()
        return m.mapValues { gson.fromJson(gson.toJson(it.value), Privacy::class.java) as Privacy }
    }

    /** 在线状态：心跳 + 查询（lastSeen 缺省为 0） */
    suspend fun presenceBeat(imToken: String?, userID: String?) { feature("/presence/beat", imToken, userID, emptyMap<String, Any?>()) }
    suspend fun presenceGet(imToken: String?, userID: String?, userIDs: List<String>): Map<String, Long> {
        val j = feature("/presence/get", imToken, userID, mapOf("userIDs" to userIDs))
        @Suppress("UNCHECKED_CAST") val m = j["lastSeen"] as? Map<String, Any?> ?: return emptyMap()
        return m.mapValues { (it.value as? Number)?.toLong() ?: 0L }
    }

    /** 离线推送：登记/更新设备 token */
    suspend fun pushRegister(imToken: String?, userID: String?, deviceToken: String, platform: String) {
        feature("/push/register", imToken, userID, mapOf("deviceToken" to deviceToken, "platform" to platform))
    }

    private fun md5Hex(s: String): String {
        val d = MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
        return d.joinToString("") { "%02x".format(it) }
    }

    private suspend fun emailPost(path: String, body: Map<String, Any?>): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val j = gson.fromJson(postRaw(path, body), Map::class.java) as MutableMap<String, Any?>
        j["error"]?.toString()?.let { throw EmailAuthException(j["code"]?.toString() ?: "", it) }
        return j
    }

    suspend fun emailSendCode(email: String, purpose: String): Int {
        val j = emailPost("/auth/email/send", mapOf("email" to email.trim().lowercase(), "purpose" to purpose))
        return (j["ttl"] as? Number)?.toInt() ?: 600
    }

    suspend fun emailRegister(email: String, code: String, password: String, nickname: String): EmailAuthResult {
        val j = emailPost("/auth/email/register", mapOf(
            "email" to email.trim().lowercase(), "code" to code.trim(), "password" to md5Hex(password),
            "nickname" to nickname, "platform" to 2))
        return EmailAuthResult(j["userID"]?.toString() ?: "", j["imToken"]?.toString() ?: "", j["chatToken"]?.toString() ?: "")
    }

    suspend fun emailReset(email: String, code: String, password: String): EmailAuthResult {
        val j = emailPost("/auth/email/reset", mapOf(
            "email" to email.trim().lowercase(), "code" to code.trim(), "password" to md5Hex(password), "platform" to 2))
        return EmailAuthResult(j["userID"]?.toString() ?: "", j["imToken"]?.toString() ?: "",
            j["chatToken"]?.toString() ?: "", j["loggedIn"] as? Boolean ?: true)
    }

    /** AI 对话中的一条消息 */
    data class AiMsg(val me: Boolean, val name: String, val text: String)

}
