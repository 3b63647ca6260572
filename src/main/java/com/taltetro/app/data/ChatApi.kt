/*
 * Calls the chat account service with JSON POST requests. login turns an email or phone number
 * plus a hashed password into a LoginResult, and searchUsers returns the users matching a keyword
 * for a chat token. Both go through post, which runs the shared Net client on the IO dispatcher
 * and decodes the reply into an untyped map. The callers then check errCode before they read the
 * data object.
 */
package com.taltetro.app.data

import com.taltetro.app.core.Config
import com.taltetro.app.core.L10n
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

/**
 * Chat account gateway: login and user search.
 * MD5 password; operationID header; errCode != 0 = error with errMsg.
 */
class ChatApi {

    data class LoginResult(val userID: String, val imToken: String, val chatToken: String)
    data class FoundUser(val userID: String, val nickname: String, val phoneNumber: String, val faceURL: String = "")

    private val gson = Gson()
    private val json = "application/json; charset=utf-8".toMediaType()

    /**
     * A new random UUID for each request, sent as the operationID header.
     */
    private fun opId() = UUID.randomUUID().toString()

    /**
     * A response with no body decodes as an empty map, which callers then reject because it has no
     * errCode.
     */
    private suspend fun post(path: String, body: Map<String, Any?>, token: String? = null): Map<*, *> =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url(Config.CHAT_API + path)
                .addHeader("operationID", opId())
                .post(gson.toJson(body).toRequestBody(json))
                .apply { if (token != null) addHeader("token", token) }
                .build()
            /**
             * execute blocks until the reply arrives, which is why post runs on the IO dispatcher;
             * use closes the response once the body has been read.
             */
            Net.client.newCall(req).execute().use { resp ->
                gson.fromJson(resp.body?.string() ?: "{}", Map::class.java)
            }
        }

    /** account may be an email or a phone number. */
    suspend fun login(account: String, password: String): LoginResult {
        val a = account.trim()
        // Any @ selects the email form, lowercased with the root locale; every other input is sent
        // as a phone number.
        val body = if (a.contains("@")) {
            mapOf("platform" to 2, "email" to a.lowercase(Locale.ROOT), "password" to md5(password))
        } else {
            mapOf("platform" to 2, "areaCode" to "+86", "phoneNumber" to a, "password" to md5(password))
        }
        return parse(post("/account/login", body))
    }

    suspend fun searchUsers(chatToken: String, keyword: String): List<FoundUser> {
        val res = post("/user/search/full", mapOf(
            "keyword" to keyword,
            "pagination" to mapOf<String, Any>("pageNumber" to 1, "showNumber" to 20)
        ), chatToken)
        // Gson decodes JSON numbers in an untyped map as Double, so 0.0 becomes 0, and a missing
        // code becomes -1, which counts as an error.
        val errCode = (res["errCode"] as? Double)?.toInt() ?: -1
        if (errCode != 0) throw RuntimeException(res["errMsg"]?.toString() ?: L10n.tr("搜索失败", "Search failed"))
        @Suppress("UNCHECKED_CAST")
        val data = res["data"] as? Map<String, Any?> ?: return emptyList()
        val users = data["users"] as? List<*> ?: return emptyList()
        // Entries that are not maps or have no userID are dropped; other missing fields become
        // empty strings.
        return users.mapNotNull { u ->
            @Suppress("UNCHECKED_CAST")
            val m = u as? Map<String, Any?> ?: return@mapNotNull null
            FoundUser(
                userID = m["userID"]?.toString() ?: return@mapNotNull null,
                nickname = m["nickname"]?.toString() ?: "",
                phoneNumber = m["phoneNumber"]?.toString() ?: "",
                faceURL = m["faceURL"]?.toString() ?: ""
            )
        }
    }

    private fun parse(res: Map<*, *>): LoginResult {
        val errCode = (res["errCode"] as? Double)?.toInt() ?: -1
        if (errCode != 0) throw RuntimeException(res["errMsg"]?.toString() ?: L10n.tr("接口错误", "API error"))
        @Suppress("UNCHECKED_CAST")
        val data = res["data"] as Map<String, Any?>
        return LoginResult(
            userID = data["userID"].toString(),
            imToken = data["imToken"].toString(),
            chatToken = data["chatToken"].toString()
        )
    }

    /**
     * Lowercase hex of the MD5 digest of the UTF-8 bytes, two digits per byte, so the result is 32
     * characters.
     */
    private fun md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
