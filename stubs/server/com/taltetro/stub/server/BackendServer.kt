// Stand-in for the app's HTTP backends, which can't be had here: the chat gateway that ChatApi calls,
// the feature bridge that BridgeApi calls, the update manifest and the file host. A small HTTPS server
// on this machine; its state lives in memory and on the OpenIM stand-in's in-process ImServer, so an
// account made here is an IM user there. Tests and the start command run it; the app finds it through
// the `taltetro.server` setting that start() sets.
package com.taltetro.stub.server

import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.taltetro.app.BuildConfig
import io.livekit.android.stub.RoomServer
import io.openim.android.sdk.server.ImServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.security.KeyStore
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.imageio.ImageIO
import javax.net.ssl.SSLContext

/** A refused request: its HTTP status, message and business code (the e-mail and chat endpoints send it). */
internal class Fail(val status: Int, message: String, val code: String = "") : RuntimeException(message)

/** What signing in gives. */
data class Login(val userID: String, val imToken: String, val chatToken: String)

/** One request's JSON body, and the user that its IM token belongs to. */
internal class Req(val body: Map<*, *>) {
    fun str(key: String): String = body[key]?.toString() ?: ""
    fun long(key: String): Long? = (body[key] as? Number)?.toLong()
    fun bool(key: String): Boolean = body[key] == true
    fun strings(key: String): List<String> = (body[key] as? List<*>)?.map { it.toString() } ?: emptyList()

    /** The owner of the body's "token"; an unknown or revoked token, or one given with another userID, is refused. */
    val user: String by lazy {
        val u = ImServer.tokenUser(str("token")) ?: throw Fail(401, "token invalid")
        if (body["userID"] != null && str("userID") != u) throw Fail(403, "token does not belong to userID")
        u
    }
}

object BackendServer {
    private const val KEY_PASSWORD = "taltetro-dev"
    private val gson = Gson()
    private var server: HttpsServer? = null

    /** The bridge's endpoints by path (after /bridge) and the chat gateway's (after /chat). */
    private val bridge = HashMap<String, (Req) -> Map<String, Any?>>()
    private val chat = HashMap<String, (Req, String?) -> Any?>()
    /** Bridge endpoints that take no token; every other one checks its token before anything else. */
    private val open = setOf("/auth/email/send", "/auth/email/register", "/auth/email/reset", "/invite/info", "/crash/report")
    /** Endpoints that fetch a URL, which may be this server's own, so they don't hold the lock. */
    private val unlocked = setOf("/link/preview", "/ai/transcribe")
    private var clockOffset = 0L
    private var update: Map<String, Any> = emptyMap()

    /** The origin of the running server, e.g. https://localhost:43127; empty before start(). */
    @Volatile var origin: String = ""
        private set

    internal fun now(): Long = System.currentTimeMillis() + clockOffset

    internal fun bridge(path: String, handler: (Req) -> Map<String, Any?>) { bridge[path] = handler }
    internal fun chat(path: String, handler: (Req, String?) -> Any?) { chat[path] = handler }

    /**
     * Starts the server once for this class loader on a free localhost port and points the app at it
     * (the `taltetro.server` property); a later call only points the app at it again. Returns the origin.
     */
    @Synchronized fun start(): String {
        if (server == null) {
            val keys = KeyStore.getInstance("PKCS12")
            File("stubs/server/server.p12").inputStream().use { keys.load(it, KEY_PASSWORD.toCharArray()) }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            kmf.init(keys, KEY_PASSWORD.toCharArray())
            val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
            val s = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            s.httpsConfigurator = HttpsConfigurator(ssl)
            s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            s.createContext("/") { ex -> handle(ex) }
            Accounts.routes(); Social.routes(); Groups.routes(); Assist.routes()
            s.start()
            origin = "https://localhost:${s.address.port}"
            server = s
            reset()
            // Scheduled messages go out when their time comes.
            Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "backend-schedules").apply { isDaemon = true } }
                .scheduleWithFixedDelay({ synchronized(this) { runCatching { Social.sendDue() } } }, 1, 1, TimeUnit.SECONDS)
        }
        System.setProperty("taltetro.server", origin)
        return origin
    }

    /** Forgets everything this server holds, and resets the IM server and the LiveKit room registry. */
    @Synchronized fun reset() {
        clockOffset = 0
        update = mapOf("versionCode" to BuildConfig.VERSION_CODE, "version" to BuildConfig.VERSION_NAME, "url" to "", "notes" to "")
        ImServer.reset()
        RoomServer.reset()
        Accounts.reset(); Social.reset(); Groups.reset(); Assist.reset()
    }

    // ---- for tests: what a mail, a store or an operator would see or do ----

    /** Creates an account as the sign-up would (an e-mail address or a phone number, with +86 when no area code). */
    @Synchronized fun createAccount(email: String? = null, phone: String? = null, password: String, nickname: String): Login =
        Accounts.create(email, phone, password, nickname)

    /** The last code mailed to [email], or null. */
    @Synchronized fun lastCode(email: String): String? = Accounts.mailbox[email.trim().lowercase()]

    @Synchronized fun crashReports(): List<Map<*, *>> = Assist.crashes.toList()
    @Synchronized fun reports(): List<Map<*, *>> = Assist.reports.toList()
    @Synchronized fun pushRegistrations(userID: String): Map<String, String> = Accounts.pushTokens[userID].orEmpty().toMap()
    @Synchronized fun privacy(userID: String): Map<String, Any?> = Accounts.privacyOf(userID)

    /** Publishes a newer build in the update manifest. */
    @Synchronized fun publishUpdate(versionCode: Int, version: String, notes: String = "") {
        update = mapOf("versionCode" to versionCode, "version" to version, "url" to "$origin/files/taltetro-$version.apk", "notes" to notes)
    }

    /** Moves this server's clock on (code expiry, scheduled messages) and sends what has come due. */
    @Synchronized fun advanceClock(ms: Long) {
        clockOffset += ms
        Social.sendDue()
    }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        try {
            when {
                path.startsWith("/files/") -> {
                    val f = ImServer.file(path.removePrefix("/files/")) ?: throw Fail(404, "no such file")
                    val bytes = f.readBytes()
                    ex.responseHeaders.add("Content-Type", URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream")
                    ex.sendResponseHeaders(200, bytes.size.toLong())
                    ex.responseBody.write(bytes)
                }
                path == "/downloads/android.json" -> reply(ex, 200, synchronized(this) { update })
                // The QR code of ?data=, as a PNG (the group panel shows the invite link's).
                path == "/bridge/qr" -> {
                    val data = ex.requestURI.query.orEmpty().split("&").firstOrNull { it.startsWith("data=") }?.removePrefix("data=")
                    val bits = QRCodeWriter().encode(data?.ifEmpty { null } ?: throw Fail(400, "data required"), BarcodeFormat.QR_CODE, 300, 300)
                    val img = BufferedImage(bits.width, bits.height, BufferedImage.TYPE_INT_RGB)
                    for (x in 0 until bits.width) for (y in 0 until bits.height) img.setRGB(x, y, if (bits[x, y]) 0x000000 else 0xFFFFFF)
                    ex.responseHeaders.add("Content-Type", "image/png")
                    ex.sendResponseHeaders(200, 0)
                    ImageIO.write(img, "png", ex.responseBody)
                }
                path.startsWith("/chat/") -> {
                    val handler = chat[path.removePrefix("/chat")] ?: throw Fail(404, "no such endpoint")
                    val res = try {
                        mapOf("errCode" to 0, "errMsg" to "", "data" to synchronized(this) { handler(request(ex), ex.requestHeaders.getFirst("token")) })
                    } catch (e: Fail) {
                        mapOf("errCode" to (e.code.toIntOrNull() ?: e.status), "errMsg" to e.message)
                    }
                    reply(ex, 200, res)
                }
                path.startsWith("/bridge/") -> {
                    val p = path.removePrefix("/bridge")
                    val handler = bridge[p] ?: throw Fail(404, "no such endpoint")
                    val req = request(ex)
                    if (p !in open) req.user
                    val res = if (p in unlocked) handler(req) else synchronized(this) { handler(req) }
                    reply(ex, 200, mapOf("ok" to true) + res)
                }
                else -> throw Fail(404, "no such endpoint")
            }
        } catch (e: Fail) {
            reply(ex, e.status, mapOf("error" to e.message, "code" to e.code.ifEmpty { null }))
        } catch (e: Exception) {
            reply(ex, 500, mapOf("error" to (e.message ?: e.toString())))
        } finally {
            ex.close()
        }
    }

    private fun request(ex: HttpExchange): Req {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        return Req(runCatching { gson.fromJson(text, Map::class.java) }.getOrNull() ?: emptyMap<String, Any?>())
    }

    private fun reply(ex: HttpExchange, status: Int, body: Any?) {
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}
