/*
 * Tests Media.download against a short-lived HTTPS server on the loopback interface. serve starts
 * that server on a free port, queues a fixed list of answers and returns its origin. Each accepted
 * connection uses up the next answer in order, so two downloads of one URL can get different
 * responses. An answer may announce a longer Content-Length than the bytes it sends, and that is
 * how a download cut short is staged. Once the last answer is sent the listening socket is closed,
 * so any further request cannot connect.
 */
package com.taltetro.app.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

/** Downloads into the cache, from a TLS server on this machine whose answers a test lays down. */
@RunWith(AndroidJUnit4::class)
class MediaTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /** Answers one request after another, each with (the length it announces, the bytes it sends), then hangs up; returns its origin. */
    private fun serve(vararg answers: Pair<Int, ByteArray>): String {
        val pass = "taltetro-dev".toCharArray()
        // The keystore path is relative to the test's working directory. The same password unlocks
        // the store here and its private key on the next line.
        val keys = KeyStore.getInstance("PKCS12").apply { File("stubs/server/server.p12").inputStream().use { load(it, pass) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, pass) }
        // No trust managers are passed, so the server never asks the client for a certificate.
        // Port 0 takes any free port, 50 is the connection backlog, and binding to the loopback
        // address keeps the server off other interfaces.
        val server = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
            .serverSocketFactory.createServerSocket(0, 50, InetAddress.getLoopbackAddress())
        // The thread is a daemon so that a server still blocked in accept, waiting for an answer
        // no request asks for, does not keep the test JVM alive.
        thread(isDaemon = true) {
            server.use { answers.forEach { (length, body) -> it.accept().use { s ->
                val request = s.getInputStream().bufferedReader()
                // Drains the request headers up to the blank line. At end of stream readLine
                // returns null, and orEmpty turns that into an empty line, which also ends the
                // loop.
                while (request.readLine().orEmpty().isNotEmpty()) Unit
                // Status line, header and body go out in one write. With 2000 announced and 500
                // sent, the client sees the connection close 1500 bytes short.
                s.getOutputStream().apply { write("HTTP/1.1 200 OK\r\nContent-Length: $length\r\n\r\n".toByteArray() + body); flush() }
            } } }
        }
        return "https://localhost:${server.localPort}"
    }

    @Test
    fun aDownloadCutShortIsFetchedAgainWhole() {
        // Byte i holds i truncated to 8 bits, so the content repeats every 256 bytes.
        val whole = ByteArray(2000) { it.toByte() }
        val url = serve(2000 to whole.copyOf(500), 2000 to whole) + "/files/clip.mp4"
        // The first answer is cut short, so this download must fail. The second call opens a new
        // connection, gets the second answer and must return every byte.
        assertTrue(runCatching { runBlocking { Media.download(ctx, url) } }.isFailure)
        assertArrayEquals(whole, runBlocking { Media.download(ctx, url) }.readBytes())
    }

    @Test
    fun aURLWithNoExtensionUnderADottedFolderIsKeptAsBin() {
        // The only dot in this path is in the folder v1.2. Taking the text after the last dot
        // would give 2/clip, but the file must get the bin extension instead.
        val f = runBlocking { Media.download(ctx, serve(3 to "abc".toByteArray()) + "/media/v1.2/clip") }
        assertEquals("abc", f.readText())
        assertEquals("bin", f.extension)
    }
}
