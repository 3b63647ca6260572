/*
 * Encrypts and decrypts private chat messages end to end, using per-device P-256 keys kept in a
 * DataStore. ensureKeys loads or creates the static key pair and publishes it, and fetchDevices
 * caches each user's device keys and runs the TOFU pin check on peers. buildSecret fans a message
 * out through encryptToDevice, which keeps one ratchet session per target device as JSON under
 * sess2_ keys. decrypt reverses this through drDecrypt and stores the advanced session only after
 * a successful decrypt. Outgoing plaintext is cached by clientMsgID because the sender cannot
 * decrypt its own envelopes, while call keys, safety codes and random-key blobs use the same
 * static key on separate paths.
 */
package com.taltetro.app.im

import android.content.Context
import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.taltetro.app.data.BridgeApi
import io.openim.android.sdk.models.Message
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject

/**
 * 端到端加密私聊文本（类 Signal 的双棘轮会话，v2/v3）。
 *
 * ▎会话根密钥 RK = HKDF(ECDH(myStatic,peerStatic), salt="taltetro-e2e-v2",
 * info="sk:"+两userID排序join(":"))
 * ▎每条报文带发送方当前棘轮公钥 dh，收到新 dh 即推进 DH 棘轮。
 * ▎线格式 v2 { taltetroType:"secret", v:2, dh, pn, n, iv, ct }（dh=发送者当前棘轮公钥base64；
 * pn=上一发送链长度；n=本条链内序号；iv/ct 为 AES-GCM，关联数据 AD=
 * "taltetro-e2e-v2:"+两userID排序）；v3 为多设备扇出 { v:3, from, msgs:[{to, dh, pn, n, iv, ct}] }。
 * 其它版本回退到 v1 静态会话密钥。
 * ▎通话密钥须确定性，走 [callKey] 独立路径。
 */
object E2E {
    /**
     * Holds the static private key as base64 PKCS#8. ensureKeys writes it together with kPub in
     * one edit, and rotateKeys removes both together.
     */
    internal val kPriv = stringPreferencesKey("priv")
    /**
     * Holds the raw 65-byte uncompressed public key in base64. This is the same string that is
     * published, pinned and hashed into safety codes.
     */
    internal val kPub = stringPreferencesKey("pub")
    // 多设备：每台安装一个稳定 deviceId。
    internal val kDev = stringPreferencesKey("devid")
    /**
     * Salt used only for the v1 static session key in sessionKey; the ratchet and call paths pass
     * their own salts.
     */
    private val HKDF_SALT = "taltetro-e2e-v1".toByteArray()
    // P-256 裸公钥 → SubjectPublicKeyInfo（X.509）前缀。
    private val SPKI_PREFIX = byteArrayOf(
        0x30, 0x59, 0x30, 0x13, 0x06, 0x07, 0x2a, 0x86.toByte(), 0x48, 0xce.toByte(), 0x3d, 0x02, 0x01,
        0x06, 0x08, 0x2a, 0x86.toByte(), 0x48, 0xce.toByte(), 0x3d, 0x03, 0x01, 0x07, 0x03, 0x42, 0x00,
    )

    /**
     * Stays null until ensureKeys runs. rootSecret and the receiver session bootstrap use
     * privKey!!, so ensureKeys must be called before them.
     */
    private var privKey: PrivateKey? = null
    /**
     * Raw public key matching privKey; both are set together and cleared together by rotateKeys.
     */
    internal var pubB64: String? = null
    /**
     * Only rotateKeys clears this map, so a cached v1 key lasts for the life of the process until
     * then.
     */
    private val aesCache = HashMap<String, ByteArray>()   // 旧 v1 会话密钥缓存（按对端）
    // userID → (获取时间, 该用户全部设备公钥)。
    private val devCache = HashMap<String, Pair<Long, List<BridgeApi.DeviceKey>>>()
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private const val DEV_TTL = 5 * 60 * 1000L
    // 对端指纹变化时 bump，供 UI 监听显示安全码变更告警
    val keyChangeTick = MutableStateFlow(0L)

    /**
     * NO_WRAP keeps the output on a single line so it can sit inside JSON and preference values;
     * unb64 uses the same flag to round-trip.
     */
    internal fun b64(b: ByteArray) = Base64.encodeToString(b, Base64.NO_WRAP)
    private fun unb64(s: String) = Base64.decode(s, Base64.NO_WRAP)

    /** 取（或生成并发布）本机 P-256 静态密钥；返回本机公钥 base64。 */
    suspend fun ensureKeys(ctx: Context, bridge: BridgeApi, imToken: String, userID: String): String {
        // Keys are loaded or generated once per process; later calls go straight to republishing.
        if (privKey == null) {
            val p = ctx.e2eStore.data.first()
            val priv = p[kPriv]; val pub = p[kPub]
            // Both halves must be stored; if either one is missing, a new pair is generated and
            // overwrites both.
            if (priv != null && pub != null) {
                privKey = KeyFactory.getInstance("EC").generatePrivate(PKCS8EncodedKeySpec(unb64(priv)))
                pubB64 = pub
            } else {
                val kpg = KeyPairGenerator.getInstance("EC"); kpg.initialize(ECGenParameterSpec("secp256r1"))
                val kp = kpg.generateKeyPair()
                // The X.509 encoding of a P-256 public key ends in the 65-byte point, so the last
                // 65 bytes give the raw form that importPeer rebuilds by prepending SPKI_PREFIX.
                val raw = kp.public.encoded.copyOfRange(kp.public.encoded.size - 65, kp.public.encoded.size) // 未压缩 04||X||Y
                privKey = kp.private; pubB64 = b64(raw)
                // The keys are persisted before publishing, so a failed publish still leaves a
                // stored pair that the next call reloads and publishes again.
                ctx.e2eStore.edit { it[kPriv] = b64(kp.private.encoded); it[kPub] = pubB64!! }
            }
        }
        // 发布公钥（连同本机 deviceId）；失败忽略。
        runCatching { bridge.keysPublish(imToken, userID, pubB64!!, deviceId(ctx)) }
        // Publishing runs on every call, not only when keys are created, and its outcome does not
        // change the returned key.
        return pubB64!!
    }

    /** 本机稳定设备 id（首次懒生成并持久化）。 */
    private suspend fun deviceId(ctx: Context): String {
        // A stored id is returned unchanged; rotateKeys removes only kPriv and kPub, so the device
        // id survives key rotation.
        val cur = ctx.e2eStore.data.first()[kDev]; if (cur != null) return cur
        val b = ByteArray(12); SecureRandom().nextBytes(b)
        // Turns 12 random bytes into 24 lowercase hex characters; for example, the bytes 0x0a and
        // 0xff become "0aff".
        val id = b.joinToString("") { "%02x".format(it) }
        ctx.e2eStore.edit { it[kDev] = id }; return id
    }

    /**
     * Every other method gets device keys through here. force bypasses the cache, and each real
     * fetch runs tofuCheck for any user except the local one.
     */
    private suspend fun fetchDevices(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, userID: String, force: Boolean): List<BridgeApi.DeviceKey> {
        val hit = devCache[userID]
        // Entries younger than DEV_TTL (5 minutes) are reused unless force is set. A failed fetch
        // is not cached; it returns the previous entry if any, else an empty list.
        if (!force && hit != null && System.currentTimeMillis() - hit.first < DEV_TTL) return hit.second
        // If the response has no entry for userID, an empty list is cached, and callers treat that
        // as "no keys". The early return on failure skips both caching and tofuCheck.
        val list = runCatching { bridge.keysDevices(imToken, myUserID, listOf(userID)) }.getOrElse { return hit?.second ?: emptyList() }[userID] ?: emptyList()
        devCache[userID] = Pair(System.currentTimeMillis(), list)
        // The local user's own devices are never pinned, so adding or replacing one of them raises
        // no warning.
        if (userID != myUserID) tofuCheck(ctx, userID, list)
        return list
    }

    // TOFU 安全码：每个对端在本机首次见到的设备公钥被"钉住"。
    // 1) 新设备 → 静默收录（正常）。2) 已钉设备公钥突变 → 视为身份变更，设
    //    warn_<peer> 并 bump keyChangeTick 让 UI 告警；**不悄悄替换已钉公钥**。
    internal fun pinKey(userID: String) = stringPreferencesKey("pin_$userID")      // json {deviceID: 首见pub}
    internal fun warnKey(userID: String) = stringPreferencesKey("warn_$userID")    // "1"=指纹已变待核对

    private suspend fun tofuCheck(ctx: Context, userID: String, list: List<BridgeApi.DeviceKey>) {
        // An empty list neither pins nor warns, so an existing pin is left untouched while a peer
        // shows no keys.
        if (list.isEmpty()) return
        val store = ctx.e2eStore
        val cur = store.data.first()
        val pinJson = cur[pinKey(userID)]
        if (pinJson == null) {
            // 首见：钉住，不警
            val o = JSONObject(); list.forEach { o.put(it.deviceID, it.pubKey) }
            store.edit { it[pinKey(userID)] = o.toString() }
            return
        }
        // Pin JSON that cannot be parsed ends the check without re-pinning.
        val o = runCatching { JSONObject(pinJson) }.getOrNull() ?: return
        var changed = false; var added = false
        list.forEach { d ->
            val prev = o.optString(d.deviceID, "")
            if (prev.isEmpty()) { o.put(d.deviceID, d.pubKey); added = true } // 新设备，正常收录
            else if (prev != d.pubKey) changed = true                         // 已钉设备公钥变了 = 可疑
        }
        // When one device changed and another is new, only the warning is set. The new device is
        // not added to the pin, because the pin write is in the else branch.
        if (changed) {
            // 不自动信新指纹：只标警告
            if (cur[warnKey(userID)] != "1") {
                store.edit { it[warnKey(userID)] = "1" }
                keyChangeTick.value = System.currentTimeMillis()
            }
        } else if (added) {
            // 纯新增设备：补钉，不警
            store.edit { it[pinKey(userID)] = o.toString() }
        }
    }

    /** 该用户安全码是否出现过"指纹变更"（应验证）。 */
    suspend fun keyChanged(ctx: Context, userID: String): Boolean =
        ctx.e2eStore.data.first()[warnKey(userID)] == "1"

    /** 验证后接受其新密钥：重钉 + 清警 + bump 让 UI 移除告警。 */
    suspend fun acceptNewKeys(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, userID: String) {
        // The forced fetch may first run tofuCheck against the old pin. The pin and the warn flag
        // are then overwritten here with the full current list, so devices no longer listed drop
        // out of the pin.
        val list = fetchDevices(ctx, bridge, imToken, myUserID, userID, force = true)
        val o = JSONObject(); list.forEach { o.put(it.deviceID, it.pubKey) }
        // Writing "0" instead of removing the flag is enough, because keyChanged only tests for
        // "1".
        ctx.e2eStore.edit { it[pinKey(userID)] = o.toString(); it[warnKey(userID)] = "0" }
        keyChangeTick.value = System.currentTimeMillis()
    }

    /** 按 deviceID 取某台设备公钥；未找到且未强制时刷新设备表重取。 */
    private suspend fun deviceKey(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, userID: String, deviceID: String, force: Boolean): String? {
        val devs = fetchDevices(ctx, bridge, imToken, myUserID, userID, force)
        devs.firstOrNull { it.deviceID == deviceID }?.let { return it.pubKey }
        // A miss in the cached list leads to one forced refetch, which finds a sender device added
        // after the cache was filled; if force was already true, there is no second try.
        if (!force) return fetchDevices(ctx, bridge, imToken, myUserID, userID, force = true)
            .firstOrNull { it.deviceID == deviceID }?.pubKey
        return null
    }

    /**
     * Rebuilds a JCA public key from the raw base64 form produced by ensureKeys and
     * genRatchetPair.
     */
    private fun importPeer(rawB64: String): PublicKey =
        KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(SPKI_PREFIX + unb64(rawB64)))

    private fun hmac(key: ByteArray, data: ByteArray): ByteArray {
        val m = Mac.getInstance("HmacSHA256"); m.init(SecretKeySpec(key, "HmacSHA256")); return m.doFinal(data)
    }

    /** 单块 HKDF（取 32B）。 */
    private fun hkdf(ikm: ByteArray, salt: ByteArray, info: ByteArray): ByteArray {
        // Extract step, then one expand block T(1) = HMAC(prk, info || 0x01). HMAC-SHA256 output
        // is 32 bytes, so copyOf(32) keeps the whole block.
        val prk = hmac(salt, ikm)
        val t = hmac(prk, info + byteArrayOf(1))
        return t.copyOf(32)
    }

    // ---- 对端首台设备公钥；通话密钥为确定性 per-call 导出 ----
    suspend fun peerKey(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, peerID: String): String? =
        fetchDevices(ctx, bridge, imToken, myUserID, peerID, force = false).firstOrNull()?.pubKey

    /**
     * Derived only from static keys, so both sides compute the same key for a roomID without
     * exchanging messages. The sorted IDs make the info string identical on both ends; for
     * example, users b and a in room r give "call:a:b:r".
     */
    suspend fun callKey(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, peerID: String, roomID: String): String? {
        ensureKeys(ctx, bridge, imToken, myUserID)
        val pk = peerKey(ctx, bridge, imToken, myUserID, peerID) ?: return null
        val ka = KeyAgreement.getInstance("ECDH"); ka.init(privKey); ka.doPhase(importPeer(pk), true)
        val shared = ka.generateSecret()
        val ids = listOf(myUserID, peerID).sorted().joinToString(":")
        return b64(hkdf(shared, "taltetro-call-e2ee-v1".toByteArray(), "call:$ids:$roomID".toByteArray()))
    }

    // ---- 旧 v1 会话密钥（静态 ECDH → 每对端缓存） ----
    private suspend fun sessionKey(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, peerID: String): ByteArray? {
        // A cache hit returns before ensureKeys runs.
        aesCache[peerID]?.let { return it }
        ensureKeys(ctx, bridge, imToken, myUserID)
        val pk = peerKey(ctx, bridge, imToken, myUserID, peerID) ?: return null
        val ka = KeyAgreement.getInstance("ECDH"); ka.init(privKey); ka.doPhase(importPeer(pk), true)
        val shared = ka.generateSecret()
        val ids = listOf(myUserID, peerID).sorted().joinToString(":")
        val key = hkdf(shared, HKDF_SALT, "e2e:$ids".toByteArray())
        aesCache[peerID] = key
        return key
    }

    // ---- 棘轮原语 ----
    private fun hkdfExpand(ikm: ByteArray, salt: ByteArray, info: ByteArray, length: Int): ByteArray {
        // Full HKDF: each block is T(n) = HMAC(prk, T(n-1) || info || n), and the blocks are
        // concatenated and cut to length. For length 64 this runs two blocks, n = 1 and n = 2.
        val prk = hmac(salt, ikm); var out = ByteArray(length); var t = ByteArray(0); var n = 1; var pos = 0
        while (pos < length) {
            t = hmac(prk, t + info + byteArrayOf(n.toByte()))
            val take = minOf(t.size, length - pos)
            System.arraycopy(t, 0, out, pos, take); pos += take; n++
        }
        return out
    }
    private fun ecdhRaw(priv: PrivateKey, peerRawB64: String): ByteArray {
        val ka = KeyAgreement.getInstance("ECDH"); ka.init(priv); ka.doPhase(importPeer(peerRawB64), true); return ka.generateSecret()
    }
    private fun genRatchetPair(): Pair<PrivateKey, String> {       // 返 (私钥, dhPub base64 65B 未压缩)
        val kpg = KeyPairGenerator.getInstance("EC"); kpg.initialize(ECGenParameterSpec("secp256r1"))
        val kp = kpg.generateKeyPair()
        val raw = kp.public.encoded.copyOfRange(kp.public.encoded.size - 65, kp.public.encoded.size)
        return kp.private to b64(raw)
    }
    /**
     * Root-chain step: 64 bytes of HKDF, using the old root key as salt and the DH output as
     * input. Bytes 0–31 become the next root key and bytes 32–63 the new chain key.
     */
    private fun kdfRk(rkB64: String, dhOut: ByteArray): Pair<String, String> {      // → (新 rk, ck)
        val out = hkdfExpand(dhOut, unb64(rkB64), "taltetro-e2e-v2-rk".toByteArray(), 64)
        return b64(out.copyOfRange(0, 32)) to b64(out.copyOfRange(32, 64))
    }
    /**
     * Chain step: HMAC with the constant 0x01 gives this message's key, and HMAC with 0x02 gives
     * the next chain key, so the chain moves forward one step per message.
     */
    private fun kdfCk(ckB64: String): Pair<String, String> {        // → (messageKey, 新 ck)
        val ck = unb64(ckB64)
        return b64(hmac(ck, byteArrayOf(1))) to b64(hmac(ck, byteArrayOf(2)))
    }
    private fun aesGcm(mode: Int, keyB64: String, iv: ByteArray, ad: String, data: ByteArray): ByteArray {
        // 解密时 data = 密文 + tag（JCA 格式）
        val c = Cipher.getInstance("AES/GCM/NoPadding")
        // Uses a 128-bit tag; on encryption the tag is appended to the ciphertext.
        c.init(mode, SecretKeySpec(unb64(keyB64), "AES"), GCMParameterSpec(128, iv))
        // The AD binds the ciphertext to the sorted user pair, so the same ciphertext placed in a
        // conversation with a different pair fails the tag check.
        c.updateAAD(ad.toByteArray()); return c.doFinal(data)
    }
    /**
     * Static–static ECDH between the local key and the target device's published key. Both ends
     * get the same 32 bytes because ECDH is symmetric and the IDs are sorted.
     */
    private fun rootSecret(peerStaticB64: String, myID: String, peerID: String): String =
        b64(hkdfExpand(ecdhRaw(privKey!!, peerStaticB64), "taltetro-e2e-v2".toByteArray(),
            "sk:${listOf(myID, peerID).sorted().joinToString(":")}".toByteArray(), 32))
    /**
     * Sorted so that sender and receiver build the same string; for example, users b and a give
     * "taltetro-e2e-v2:a:b".
     */
    private fun adOf(myID: String, peerID: String) = "taltetro-e2e-v2:" + listOf(myID, peerID).sorted().joinToString(":")
    /**
     * For example, with nr = 3, message 67 is accepted because 3 + 64 = 67 is not below 67, while
     * message 68 throws.
     */
    private const val MAX_SKIP = 64               // 每条接收链容许跳过的消息密钥上限

    // ---- 会话持久化（store：sess2_<sessId> → JSON） ----
    internal fun sessKey(peerID: String) = stringPreferencesKey("sess2_$peerID")
    /**
     * JSON that cannot be parsed counts as no session, so the caller starts a new one.
     */
    private suspend fun loadSess(ctx: Context, peerID: String): JSONObject? =
        ctx.e2eStore.data.first()[sessKey(peerID)]?.let { runCatching { JSONObject(it) }.getOrNull() }
    private suspend fun saveSess(ctx: Context, peerID: String, s: JSONObject) {
        ctx.e2eStore.edit { it[sessKey(peerID)] = s.toString() }
    }
    /**
     * dhPriv holds the current ratchet private key; in a session created by the receiver it starts
     * as the static private key.
     */
    private fun sessPriv(s: JSONObject): PrivateKey =
        KeyFactory.getInstance("EC").generatePrivate(PKCS8EncodedKeySpec(unb64(s.getString("dhPriv"))))

    /** 接收方跳读：把 [ckr] 推进到 [until]，缓存被跳过的消息密钥（乱序）。 */
    private fun skipKeys(s: JSONObject, until: Int) {
        // With no receiving chain yet (a new sender session), there is nothing to skip.
        if (s.isNull("ckr")) return
        val nr = s.getInt("nr")
        if (nr + MAX_SKIP < until) throw IllegalStateException("too many skipped")
        var ck = s.getString("ckr")
        val sk = s.getJSONObject("skipped")
        var i = nr
        // Skipped keys are stored as "<peer ratchet key>|<n>", so the same number under different
        // ratchet keys gets distinct entries.
        while (i < until) { val st = kdfCk(ck); ck = st.second; sk.put(s.getString("peerDh") + "|" + i, st.first); i++ }
        // nr ends at until, so the caller's next kdfCk yields the key for message number until
        // itself.
        s.put("ckr", ck).put("nr", i)
    }

    /** 单条报文解密 + 就地推进棘轮。返回明文；失败抛异常。 */
    private fun drDecrypt(s: JSONObject, dh: String, pn: Int, n: Int, ivB64: String, ctB64: String, ad: String): String {
        val sk = s.optJSONObject("skipped") ?: JSONObject().also { s.put("skipped", it) }
        val skKey = dh + "|" + n
        // A message whose key was stored earlier is decrypted with that key, and the entry is
        // removed, so it decrypts only once and the chain state stays as it was.
        if (sk.has(skKey)) {
            val mk = sk.getString(skKey); sk.remove(skKey)
            return String(aesGcm(Cipher.DECRYPT_MODE, mk, unb64(ivB64), ad, unb64(ctB64)))
        }
        // A ratchet key that differs from the stored peerDh starts a DH step; this includes the
        // first message of a receiver-created session.
        if (dh != s.optString("peerDh")) {
            // 新 DH 棘轮：跳读旧收链（pn）+ 用旧私钥接收方向，再生新发送对
            skipKeys(s, pn)
            val myPriv = sessPriv(s)
            // Receiving half: DH of the current ratchet private key with the sender's new key
            // derives the receiving chain. ns moves into pn and the counters reset.
            val st = kdfRk(s.getString("rk"), ecdhRaw(myPriv, dh))
            s.put("rk", st.first).put("ckr", st.second).put("peerDh", dh).put("pn", s.getInt("ns")).put("ns", 0).put("nr", 0)
            // Sending half: a new pair is generated, and DH with the same sender key derives the
            // next sending chain. Our next reply carries pub2, which makes the peer ratchet in
            // turn.
            val (priv2, pub2) = genRatchetPair()
            val st2 = kdfRk(st.first, ecdhRaw(priv2, dh))
            s.put("rk", st2.first).put("cks", st2.second).put("dhPriv", b64(priv2.encoded)).put("dhPub", pub2)
        }
        // Caches keys for any gap in the current chain before taking message n's key; for example,
        // nr = 2 and n = 5 stores keys 2, 3 and 4.
        skipKeys(s, n)
        val st = kdfCk(s.getString("ckr"))
        // After this, nr is n + 1.
        s.put("ckr", st.second).put("nr", s.getInt("nr") + 1)
        // A tag mismatch throws after s has already been advanced, which is why decrypt works on a
        // copy or a throwaway session.
        return String(aesGcm(Cipher.DECRYPT_MODE, st.first, unb64(ivB64), ad, unb64(ctB64)))
    }
    /**
     * Sender side for one device session, where sessId names the stored ratchet state. The root
     * key is recomputed from the static keys on every call but is used only when there is no
     * sending chain.
     */
    private suspend fun encryptToDevice(ctx: Context, sessId: String, peerStaticB64: String, myUserID: String, peerUser: String, text: String): JSONObject {
        val rk = rootSecret(peerStaticB64, myUserID, peerUser)
        val ad = adOf(myUserID, peerUser)
        var s = loadSess(ctx, sessId)
        // A new session ratchets against the device's static key, which matches the receiver's
        // bootstrap that starts from its static pair. Replacing s here drops any loaded receiving
        // chain and skipped keys.
        if (s == null || s.isNull("cks")) {
            val (dhPriv, dhPub) = genRatchetPair()
            val st = kdfRk(rk, ecdhRaw(dhPriv, peerStaticB64))
            s = JSONObject().put("rk", st.first).put("cks", st.second).put("ckr", JSONObject.NULL)
                .put("dhPriv", b64(dhPriv.encoded)).put("dhPub", dhPub).put("peerDh", peerStaticB64)
                .put("ns", 0).put("nr", 0).put("pn", 0).put("skipped", JSONObject())
        }
        val st = kdfCk(s.getString("cks"))
        // The returned n is the value before the increment, so the first message of a chain has n
        // = 0.
        val n = s.getInt("ns"); s.put("cks", st.second).put("ns", n + 1)
        // Each message gets a new 12-byte nonce.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val ct = aesGcm(Cipher.ENCRYPT_MODE, st.first, iv, ad, text.toByteArray())
        // State is saved before the envelope is returned, so a built message that is never sent
        // still uses up its chain position.
        saveSess(ctx, sessId, s)
        return JSONObject().put("dh", s.getString("dhPub")).put("pn", s.getInt("pn")).put("n", n)
            .put("iv", b64(iv)).put("ct", b64(ct))
    }

    // ---- send / decrypt（v3 多设备扇出） ----
    /**
     * 构造加密消息对象，由调用方发出。
     * v3：扇出给对端全部设备 + 自己其它设备，单信封；本机 deviceId 进 from。
     * 对端无设备公钥时返回 null。
     */
    suspend fun buildSecret(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, peerID: String, text: String): Message? {
        ensureKeys(ctx, bridge, imToken, myUserID)
        val my = deviceId(ctx)
        val peerDevs = fetchDevices(ctx, bridge, imToken, myUserID, peerID, force = false)
        // With no peer device keys, no envelope is built.
        if (peerDevs.isEmpty()) return null
        // The current device is left out of the targets, so it cannot decrypt its own copy; the
        // plaintext cache covers that.
        val meDevs = fetchDevices(ctx, bridge, imToken, myUserID, myUserID, force = false).filter { it.deviceID != my }
        data class Target(val user: String, val deviceID: String, val pub: String)
        val targets = ArrayList<Target>()
        peerDevs.forEach { targets.add(Target(peerID, it.deviceID, it.pubKey)) }
        meDevs.forEach { targets.add(Target(myUserID, it.deviceID, it.pubKey)) }
        // 唯一目标为对端单设备：保持 v2 线格式以兼容旧接收端。
        if (targets.size != 1 || targets[0].user != peerID) {
            // Reached when the peer has several devices or this user has other devices.
            val msgs = JSONArray()
            for (t in targets) {
                // Session ids have the form "user#deviceID", which matches the "$from#$srcDev" id
                // that decrypt builds on the receiving side.
                val e = encryptToDevice(ctx, t.user + "#" + t.deviceID, t.pub, myUserID, t.user, text)
                msgs.put(e.put("to", t.deviceID))
            }
            val env = JSONObject().put("taltetroType", "secret").put("v", 3).put("from", my).put("msgs", msgs).toString()
            val m = IM.createCustom(env, "", "taltetro-secret")
            // An empty clientMsgID makes ptPut return without caching.
            ptPut(ctx, m.clientMsgID ?: "", text); return m        // 发送方先缓存明文（不可自解）
        }
        val t = targets[0]
        // The v2 session id is the bare peerID, separate from the user#device ids of v3, so the
        // two formats keep separate ratchet state.
        val e = encryptToDevice(ctx, peerID, t.pub, myUserID, peerID, text)
        val env = JSONObject().put("taltetroType", "secret").put("v", 2).put("dh", e.getString("dh"))
            .put("pn", e.getInt("pn")).put("n", e.getInt("n")).put("iv", e.getString("iv")).put("ct", e.getString("ct")).toString()
        val m = IM.createCustom(env, "", "taltetro-secret")
        ptPut(ctx, m.clientMsgID ?: "", text)
        return m
    }

    /** 是否为加密信封。 */
    fun isSecret(m: Message): Boolean {
        // Only content type 110 is considered; missing custom data or JSON that cannot be parsed
        // yields false.
        if (m.contentType != 110) return false
        return runCatching { JSONObject(m.customElem?.data ?: "").optString("taltetroType") == "secret" }.getOrDefault(false)
    }

    /**
     * 发送方可读明文缓存：clientMsgID→明文，持久化进 store（pt_cache）。
     * 发送方棘轮不可自解自己的外发，故解密前先查它取回自己外发的明文；跨重启保留。
     */
    internal val kPt = stringPreferencesKey("pt_cache")
    private const val JSON_MAP = "map"
    private const val JSON_ORDER = "order"
    /**
     * order records ids in insertion order, so eviction drops the oldest first.
     */
    private const val PT_MAX = 800
    private suspend fun ptPut(ctx: Context, clientMsgID: String, text: String) {
        if (clientMsgID.isEmpty()) return
        ctx.e2eStore.edit { p ->
            val j = runCatching { JSONObject(p[kPt] ?: "{}") }.getOrElse { JSONObject() }
            val map = j.optJSONObject(JSON_MAP) ?: JSONObject().also { j.put(JSON_MAP, it) }
            val order = j.optJSONArray(JSON_ORDER) ?: JSONArray().also { j.put(JSON_ORDER, it) }
            map.put(clientMsgID, text); order.put(clientMsgID)
            // For example, at 801 entries the first id is removed from both map and order, which
            // leaves 800.
            while (order.length() > PT_MAX) { map.remove(order.getString(0)); order.remove(0) }   // 留最近 PT_MAX 条
            p[kPt] = j.toString()
        }
    }
    private suspend fun ptGet(ctx: Context, clientMsgID: String): String? {
        if (clientMsgID.isEmpty()) return null
        // A stored empty text counts as a miss.
        return runCatching { JSONObject(ctx.e2eStore.data.first()[kPt] ?: "{}") }.getOrElse { JSONObject() }
            .optJSONObject(JSON_MAP)?.optString(clientMsgID)?.takeIf { it.isNotEmpty() }
    }

    /**
     * runCatching turns any exception into null: bad JSON, a missing field or a failed tag check.
     * The returns inside it leave decrypt directly.
     */
    suspend fun decrypt(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, peerID: String, m: Message): String? = runCatching {
        val env = JSONObject(m.customElem?.data ?: "")
        if (env.optString("taltetroType") != "secret") return null
        if (env.optInt("v") == 3) {
            // The cache is checked before any key work.
            ptGet(ctx, m.clientMsgID ?: "")?.let { return it }   // 先查发送方可读明文缓存（自己发的）
            ensureKeys(ctx, bridge, imToken, myUserID)
            val myDev = deviceId(ctx)
            val from = m.sendID ?: ""; val srcDev = env.optString("from")
            // A v3 envelope sent from this very device has no entry addressed to it.
            if (from == myUserID && srcDev == myDev) return null
            val arr = env.optJSONArray("msgs") ?: return null
            var e: JSONObject? = null
            // Picks the entry whose to field matches this device; if none matches, the message was
            // not addressed here.
            for (i in 0 until arr.length()) { val x = arr.getJSONObject(i); if (x.optString("to") == myDev) { e = x; break } }
            val msg = e ?: return null
            // The AD uses the sender's user id, so copies this user sent to its own other devices
            // (from == myUserID) match the AD the sender used.
            val sessId = "$from#$srcDev"; val ad = adOf(myUserID, from)
            val dh = msg.getString("dh"); val pn = msg.getInt("pn"); val n = msg.getInt("n")
            val iv = msg.getString("iv"); val ct = msg.getString("ct")
            // 已有会话：在可变副本上推进，仅解密成功才落 store；失败则下面按设备公钥重建会话。
            loadSess(ctx, sessId)?.let { sess ->
                runCatching {
                    // The string round-trip makes a deep copy, so a failed drDecrypt leaves no
                    // half-advanced state in the stored session.
                    val work = JSONObject(sess.toString())
                    val pt = drDecrypt(work, dh, pn, n, iv, ct, ad)
                    saveSess(ctx, sessId, work); ptPut(ctx, m.clientMsgID ?: "", pt)
                    return pt
                }
            }
            for (force in listOf(false, true)) {        // 先用缓存的设备表，失败再强制刷新重试一次
                // If the sender device is unknown, this attempt is skipped.
                val pk = deviceKey(ctx, bridge, imToken, myUserID, from, srcDev, force) ?: continue
                runCatching {
                    val rk = rootSecret(pk, myUserID, from)
                    // 首条建会话（作接收方，以我静态密钥为初始 DH 对）
                    val sess = JSONObject().put("rk", rk).put("cks", JSONObject.NULL).put("ckr", JSONObject.NULL)
                        .put("dhPriv", b64(privKey!!.encoded)).put("dhPub", pubB64!!).put("peerDh", JSONObject.NULL)
                        .put("ns", 0).put("nr", 0).put("pn", 0).put("skipped", JSONObject())
                    // On success, this new session overwrites any stored one, including its
                    // skipped keys.
                    val pt = drDecrypt(sess, dh, pn, n, iv, ct, ad)
                    saveSess(ctx, sessId, sess); ptPut(ctx, m.clientMsgID ?: "", pt)
                    return pt
                }
            }
            // Reached when both attempts failed or the sender's device key was never found.
            return null
        }
        if (env.optInt("v") == 2) {
            ptGet(ctx, m.clientMsgID ?: "")?.let { return it }   // 先查发送方可读明文缓存（自己发的）
            // A v2 message this user sent that is not in the plaintext cache cannot be decrypted
            // here.
            if (m.sendID == myUserID) return null
            ensureKeys(ctx, bridge, imToken, myUserID)
            // v2 uses the peer's first listed device key.
            val pk = peerKey(ctx, bridge, imToken, myUserID, peerID) ?: return null
            val ad = adOf(myUserID, peerID)
            val dh = env.getString("dh"); val pn = env.getInt("pn"); val n = env.getInt("n")
            val iv = env.getString("iv"); val ct = env.getString("ct")
            // 已有会话：在可变副本上推进，仅解密成功才落 store；失败则重建会话。
            loadSess(ctx, peerID)?.let { sess ->
                runCatching {
                    val work = JSONObject(sess.toString())
                    val pt = drDecrypt(work, dh, pn, n, iv, ct, ad)
                    saveSess(ctx, peerID, work); ptPut(ctx, m.clientMsgID ?: "", pt)
                    return pt
                }
            }
            // Reached when no session exists or the stored one failed; the new session replaces it
            // only if this decrypt succeeds.
            val rk = rootSecret(pk, myUserID, peerID)
            // 首条建会话（作接收方，以我静态密钥为初始 DH 对）
            val sess = JSONObject().put("rk", rk).put("cks", JSONObject.NULL).put("ckr", JSONObject.NULL)
                .put("dhPriv", b64(privKey!!.encoded)).put("dhPub", pubB64!!).put("peerDh", JSONObject.NULL)
                .put("ns", 0).put("nr", 0).put("pn", 0).put("skipped", JSONObject())
            val pt = drDecrypt(sess, dh, pn, n, iv, ct, ad)
            saveSess(ctx, peerID, sess); ptPut(ctx, m.clientMsgID ?: "", pt)
            return pt
        }
        // 旧协议回退
        val key = sessionKey(ctx, bridge, imToken, myUserID, peerID) ?: return null
        // v1 format: plain AES-GCM over ct with the static session key and no associated data.
        val c = Cipher.getInstance("AES/GCM/NoPadding")
        c.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, unb64(env.getString("iv"))))
        // This is the value of the runCatching block; a tag mismatch throws and ends as null.
        String(c.doFinal(unb64(env.getString("ct"))))
    }.getOrNull()

    // ---- 密钥轮换：删除并重生成长期密钥对，清内存缓存后重新发布 ----
    suspend fun rotateKeys(ctx: Context, bridge: BridgeApi, imToken: String, userID: String): String {
        // Only the static pair is removed; the device id, pins, warn flags, ratchet sessions and
        // plaintext cache stay.
        ctx.e2eStore.edit { it.remove(kPriv); it.remove(kPub) }
        // Clearing memory makes ensureKeys generate a pair instead of reloading one, and drops
        // cached v1 keys and device lists tied to the old key.
        privKey = null; pubB64 = null; aesCache.clear(); devCache.clear()
        return ensureKeys(ctx, bridge, imToken, userID)
    }

    /** 对端是否已发布设备公钥。 */
    suspend fun peerHasKeys(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, peerID: String): Boolean =
        fetchDevices(ctx, bridge, imToken, myUserID, peerID, force = false).isNotEmpty()

    // ---- 通用加密 blob：随机 AES-256-GCM 密钥 ----
    /** 加密任意字节 → (cipher, keyB64, ivB64)。 */
    fun encryptBlob(plain: ByteArray): Triple<ByteArray, String, String> {
        // Each blob gets a new random 256-bit key and 12-byte iv, and both are returned with the
        // ciphertext.
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val c = Cipher.getInstance("AES/GCM/NoPadding")
        c.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        // The ciphertext ends with the 16-byte GCM tag.
        return Triple(c.doFinal(plain), b64(key), b64(iv))
    }
    fun decryptBlob(cipher: ByteArray, keyB64: String, ivB64: String): ByteArray {
        val c = Cipher.getInstance("AES/GCM/NoPadding")
        c.init(Cipher.DECRYPT_MODE, SecretKeySpec(unb64(keyB64), "AES"), GCMParameterSpec(128, unb64(ivB64)))
        // Throws when the ciphertext, key and iv do not match.
        return c.doFinal(cipher)
    }

    // ---- 加密信封：带 kind 字段的 JSON 对象，经 buildSecret 加密 ----
    // 解密后无 kind 的明文按文本兜底。

    /** 构造加密信封消息对象（调用方发出）。 */
    suspend fun buildSecretEnvelope(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, peerID: String, envelope: JSONObject): Message? =
        buildSecret(ctx, bridge, imToken, myUserID, peerID, envelope.toString())

    /**
     * 解密并拆信封：返回标准化 {kind,...}。
     * 非信封明文按文本兜底。
     */
    suspend fun decryptEnvelope(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, peerID: String, m: Message): JSONObject? {
        // A null from decrypt (not a secret message, not addressed here, or failed) is passed on
        // as null.
        val s = decrypt(ctx, bridge, imToken, myUserID, peerID, m) ?: return null
        val o = runCatching { JSONObject(s) }.getOrNull()
        // Only JSON objects with a kind field count as envelopes; other JSON or plain text is
        // wrapped as text.
        if (o != null && o.has("kind")) return o
        return JSONObject().put("kind", "text").put("text", s)
    }

    /**
     * 安全码（Safety Number）：核对双方公钥指纹。
     * 对「排序去重后的双方全部设备公钥」求 SHA-256 → 两端算出同一串；任一公钥变化则安全码随之改变。
     */
    suspend fun safetyCode(ctx: Context, bridge: BridgeApi, imToken: String, myUserID: String, peerID: String): String? {
        // Makes sure pubB64 is set before it joins the key list.
        ensureKeys(ctx, bridge, imToken, myUserID)
        // force = true queries the server on every call, which also runs tofuCheck against the
        // pin.
        val peerKeys = fetchDevices(ctx, bridge, imToken, myUserID, peerID, force = true).map { it.pubKey }
        if (peerKeys.isEmpty()) return null
        val myKeys = fetchDevices(ctx, bridge, imToken, myUserID, myUserID, force = true).map { it.pubKey }
        // The own key is added explicitly; distinct drops the duplicate when myKeys also holds it,
        // and sorting makes the string identical on both ends.
        val canon = (listOf(pubB64!!) + myKeys + peerKeys).distinct().sorted().joinToString("|")
        val d = MessageDigest.getInstance("SHA-256").digest(canon.toByteArray())
        // Reads four digest bytes as an unsigned big-endian 32-bit value; for example, the bytes
        // 00 01 00 00 give 65536.
        fun u32(o: Int) = ((d[o].toInt() and 0xff).toLong() shl 24) or ((d[o + 1].toInt() and 0xff).toLong() shl 16) or
            ((d[o + 2].toInt() and 0xff).toLong() shl 8) or (d[o + 3].toInt() and 0xff).toLong()
        // Produces two zero-padded six-digit groups from digest bytes 0–3 and 4–7; for example,
        // 4294967295 % 1000000 = 967295.
        return "%06d %06d".format(u32(0) % 1_000_000, u32(4) % 1_000_000)
    }
}
