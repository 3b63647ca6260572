// Part of the stand-in for the app's HTTP backends (see BackendServer): the chat gateway's accounts
// (e-mail or phone, md5 password, each an ImServer user), the bridge's e-mail codes, account deletion,
// and what the bridge keeps per user: privacy settings, last seen, push tokens and E2E device keys.
package com.taltetro.stub.server

import io.openim.android.sdk.server.ImServer
import java.security.MessageDigest
import java.util.UUID
import kotlin.random.Random

/**
 * Keeps accounts, chat tokens, e-mail codes, privacy settings, last-seen times, push tokens and
 * device keys in in-memory maps keyed mostly by userID, which reset() empties, and routes()
 * installs the handlers on BackendServer that read and change them. New accounts from create or
 * e-mail register go through add, which rejects a taken e-mail or phone, draws an unused random
 * ten-digit ID, registers it with ImServer and logs it in with a fresh chat token. Passwords are
 * stored as 32-character hex: create hashes plain text with md5, the bridge routes take hex as
 * sent, and chat login compares the stored value with the request's as is. Six-digit e-mail codes
 * are kept per purpose and e-mail, with a copy in mailbox, and useCode consumes them on register
 * or reset, counting wrong tries and expiring them after ten minutes.
 */
internal object Accounts {
    class Account(val userID: String, val email: String?, val phone: String?, var password: String)
    private class Code(val code: String, val sentAt: Long, var tries: Int = 0)

    private const val CODE_TTL_SEC = 600
    private const val CODE_RESEND_MS = 60_000L
    private const val CODE_MAX_TRIES = 5
    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    private val PRIVACY_KEYS = setOf("showOnline", "showAvatar", "showPhone", "showLastSeen", "allowCalls", "levels")

    val all = LinkedHashMap<String, Account>()
    private val chatTokens = HashMap<String, String>()
    private val codes = HashMap<String, Code>()
    val mailbox = HashMap<String, String>()
    val pushTokens = HashMap<String, MutableMap<String, String>>()
    private val privacy = HashMap<String, MutableMap<String, Any?>>()
    private val lastSeen = HashMap<String, Long>()
    private val deviceKeys = HashMap<String, LinkedHashMap<String, String>>()

    fun reset() {
        listOf(all, chatTokens, codes, mailbox, pushTokens, privacy, lastSeen, deviceKeys).forEach { it.clear() }
    }

    fun md5(s: String): String = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    fun create(email: String?, phone: String?, password: String, nickname: String): Login =
        add(email?.trim()?.lowercase(), phone?.let { if (it.startsWith("+")) it else "+86$it" }, md5(password), nickname)

    private fun add(email: String?, phone: String?, passwordMd5: String, nickname: String): Login {
        if (all.values.any { (email != null && it.email == email) || (phone != null && it.phone == phone) }) throw Fail(409, "account exists", "EMAIL_TAKEN")
        var id: String
        do id = Random.nextLong(1_000_000_000L, 9_999_999_999L).toString() while (id in all)
        all[id] = Account(id, email, phone, passwordMd5)
        ImServer.register(id, nickname)
        return login(id)
    }

    private fun login(userID: String): Login {
        val chatToken = UUID.randomUUID().toString()
        chatTokens[chatToken] = userID
        return Login(userID, ImServer.issueToken(userID), chatToken)
    }

    fun privacyOf(userID: String): Map<String, Any?> =
        mapOf<String, Any?>("showOnline" to true, "showAvatar" to true, "showPhone" to true, "showLastSeen" to true, "allowCalls" to true) +
            privacy[userID].orEmpty()

    /** The level ("everyone" | "contacts" | "nobody") that [userID] gives [key]; an entry in levels wins. */
    private fun level(userID: String, key: String): String {
        val p = privacyOf(userID)
        return when (val v = (p["levels"] as? Map<*, *>)?.get(key) ?: p[key]) {
            false, "nobody", "none", 0.0, "0" -> "nobody"
            "contacts", "friends", "my_contacts" -> "contacts"
            else -> "everyone"
        }
    }

    /** Whether [viewer] may see what [owner] shares under [key]. */
    fun allows(owner: String, viewer: String, key: String): Boolean = owner == viewer || when (level(owner, key)) {
        "nobody" -> false
        "contacts" -> viewer in Im.friends(owner)
        else -> true
    }

    fun routes() {
        BackendServer.chat("/account/login") { r, _ ->
            val email = r.str("email").lowercase()
            val phone = r.str("areaCode") + r.str("phoneNumber")
            val a = all.values.firstOrNull { if (email.isNotEmpty()) it.email == email else it.phone == phone }
                ?: throw Fail(200, "account not registered", "20002")
            if (a.password != r.str("password")) throw Fail(200, "password incorrect", "20001")
            login(a.userID)
        }
        BackendServer.chat("/user/search/full") { r, token ->
            val me = chatTokens[token] ?: throw Fail(200, "token invalid", "1501")
            val kw = r.str("keyword").trim().lowercase()
            val page = r.body["pagination"] as? Map<*, *>
            val size = (page?.get("showNumber") as? Number)?.toInt() ?: 20
            val number = (page?.get("pageNumber") as? Number)?.toInt() ?: 1
            val found = if (kw.isEmpty()) emptyList() else all.values.filter {
                it.userID == kw || it.email == kw || it.phone?.endsWith(kw) == true || Im.nickname(it.userID).lowercase().contains(kw)
            }
            mapOf("total" to found.size, "users" to found.drop((number - 1) * size).take(size).map {
                mapOf("userID" to it.userID, "nickname" to Im.nickname(it.userID), "faceURL" to Im.faceURL(it.userID),
                    "phoneNumber" to if (allows(it.userID, me, "showPhone")) it.phone.orEmpty() else "")
            })
        }

        BackendServer.bridge("/auth/email/send") { r ->
            val email = r.str("email").trim().lowercase()
            if (!EMAIL.matches(email)) throw Fail(400, "invalid email", "INVALID_EMAIL")
            val exists = all.values.any { it.email == email }
            when (r.str("purpose")) {
                "register" -> if (exists) throw Fail(409, "email taken", "EMAIL_TAKEN")
                "reset" -> if (!exists) throw Fail(404, "email not found", "EMAIL_NOT_FOUND")
                else -> throw Fail(400, "unknown purpose")
            }
            val key = r.str("purpose") + ":" + email
            codes[key]?.let { if (BackendServer.now() - it.sentAt < CODE_RESEND_MS) throw Fail(429, "too many codes", "RATE_LIMIT_EMAIL") }
            val code = Random.nextInt(0, 1_000_000).toString().padStart(6, '0')
            codes[key] = Code(code, BackendServer.now())
            mailbox[email] = code
            mapOf("ttl" to CODE_TTL_SEC)
        }
        BackendServer.bridge("/auth/email/register") { r ->
            val email = r.str("email").trim().lowercase()
            if (r.str("nickname").isBlank()) throw Fail(400, "nickname required", "NICKNAME_REQUIRED")
            checkPassword(r)
            if (all.values.any { it.email == email }) throw Fail(409, "email taken", "EMAIL_TAKEN")
            useCode("register", email, r.str("code"))
            val l = add(email, null, r.str("password"), r.str("nickname").trim())
            mapOf("userID" to l.userID, "imToken" to l.imToken, "chatToken" to l.chatToken)
        }
        BackendServer.bridge("/auth/email/reset") { r ->
            val email = r.str("email").trim().lowercase()
            val a = all.values.firstOrNull { it.email == email } ?: throw Fail(404, "email not found", "EMAIL_NOT_FOUND")
            checkPassword(r)
            useCode("reset", email, r.str("code"))
            a.password = r.str("password")
            // The old sessions end with the old password.
            ImServer.revokeTokens(a.userID)
            chatTokens.values.removeAll { it == a.userID }
            val l = login(a.userID)
            mapOf("userID" to l.userID, "imToken" to l.imToken, "chatToken" to l.chatToken, "loggedIn" to true)
        }
        BackendServer.bridge("/account/delete") { r ->
            val uid = r.user
            all.remove(uid)
            chatTokens.values.removeAll { it == uid }
            listOf(pushTokens, privacy, lastSeen, deviceKeys).forEach { it.remove(uid) }
            ImServer.deleteUser(uid)
            emptyMap()
        }

        BackendServer.bridge("/privacy/set") { r ->
            val uid = r.user
            val p = privacy.getOrPut(uid) { HashMap() }
            for ((k, v) in r.body) if (k in PRIVACY_KEYS) {
                p[k.toString()] = if (k == "levels") (p["levels"] as? Map<*, *>).orEmpty() + (v as? Map<*, *>).orEmpty() else v
            }
            mapOf("privacy" to privacyOf(uid))
        }
        BackendServer.bridge("/privacy/get") { r -> mapOf("privacy" to r.strings("userIDs").associateWith { privacyOf(it) }) }
        BackendServer.bridge("/presence/beat") { r -> lastSeen[r.user] = BackendServer.now(); emptyMap() }
        BackendServer.bridge("/presence/get") { r ->
            val me = r.user
            mapOf("lastSeen" to r.strings("userIDs").filter { it in lastSeen && allows(it, me, "showLastSeen") }.associateWith { lastSeen[it] })
        }
        BackendServer.bridge("/push/register") { r ->
            if (r.str("deviceToken").isBlank()) throw Fail(400, "deviceToken required")
            pushTokens.getOrPut(r.user) { LinkedHashMap() }[r.str("deviceToken")] = r.str("platform")
            emptyMap()
        }
        BackendServer.bridge("/keys/publish") { r ->
            if (r.str("pubKey").isBlank() || r.str("deviceID").isBlank()) throw Fail(400, "pubKey and deviceID required")
            deviceKeys.getOrPut(r.user) { LinkedHashMap() }[r.str("deviceID")] = r.str("pubKey")
            emptyMap()
        }
        BackendServer.bridge("/keys/get") { r ->
            mapOf("devices" to r.strings("userIDs").associateWith { u ->
                deviceKeys[u].orEmpty().map { (d, k) -> mapOf("deviceID" to d, "pubKey" to k) }
            })
        }
    }

    private fun checkPassword(r: Req) {
        if (!Regex("^[0-9a-f]{32}$").matches(r.str("password"))) throw Fail(400, "invalid password", "INVALID_PASSWORD")
    }

    /** Takes the code sent to [email] for [purpose]: it expires, and only so many wrong tries are allowed. */
    private fun useCode(purpose: String, email: String, given: String) {
        val key = "$purpose:$email"
        val c = codes[key] ?: throw Fail(400, "code wrong", "CODE_WRONG")
        if (BackendServer.now() - c.sentAt > CODE_TTL_SEC * 1000L) throw Fail(400, "code expired", "CODE_EXPIRED")
        if (c.tries >= CODE_MAX_TRIES) throw Fail(429, "too many tries", "TOO_MANY_TRIES")
        if (c.code != given.trim()) { c.tries++; throw Fail(400, "code wrong", "CODE_WRONG") }
        codes.remove(key)
    }
}
