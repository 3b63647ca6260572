/*
 * Runs a secret chat between me and bob in one process by swapping what the e2e preference store
 * holds between them. setUp signs in, then builds bob's keys and then mine, which leaves mine as
 * the live install. asBob loads bob's snapshot for the length of a block and puts mine back
 * afterwards. Each test acts through the composed chat via rig. It checks both what the screen
 * shows and what the server history holds, and decrypts or computes as bob wherever the other
 * side's view is needed.
 */
package com.taltetro.app.ui.chat

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.E2E
import com.taltetro.app.im.IM
import com.taltetro.app.im.e2eStore
import com.taltetro.app.testing.Backend
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

/** Secret chat between me and bob, both with published keys (carol has none), against the stand-ins. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [MainLooperToast::class])
class ChatSecretTest {
    /**
     * Order 0 is the outermost rule, so the backend is up before the compose host starts. rig,
     * which takes both of them, is set up last and torn down first.
     */
    @get:Rule(order = 0) val backend = Backend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule(order = 2) val rig = ChatRig(backend, compose)
    private val bridge = BridgeApi()
    private lateinit var bob: Backend.Person
    private lateinit var bobPhone: Preferences
    private lateinit var myPhone: Preferences

    /** Makes this process the install holding [state] (fresh when null), as after a process start. */
    private fun install(state: Preferences?): Preferences = runBlocking {
        // Clears the store, then copies in every entry of state, so no entry from the previous
        // install survives into the new one.
        rig.app.e2eStore.edit { it.clear(); if (state != null) it += state }
        // Resets E2E's static key fields through reflection, so its next call cannot reuse a key
        // from the previous install that is still held in memory.
        listOf("privKey", "pubB64").forEach { f -> E2E::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null) }
        // Empties E2E's static maps in the same way, so no cached value carries over between
        // installs.
        listOf("aesCache", "devCache").forEach { f -> (E2E::class.java.getDeclaredField(f).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() }
        // Reading the data back waits for the edit to land and returns the snapshot that later
        // install calls are given.
        rig.app.e2eStore.data.first()
    }

    /**
     * Gives p a fresh install, runs ensureKeys as p and returns the resulting store snapshot. The
     * live store keeps p's keys afterwards, which is why setUp calls this for me last.
     */
    private fun keysOf(p: Backend.Person): Preferences {
        install(null)
        runBlocking { E2E.ensureKeys(rig.app, bridge, p.imToken, p.userID) }
        return rig.app.e2eStore.data.let { runBlocking { it.first() } }
    }

    /** Runs [block] as bob's install, then comes back to mine. */
    private fun <T> asBob(block: suspend () -> T): T {
        // My snapshot is taken before the swap so the finally block can restore it, even when
        // block throws.
        val mine = runBlocking { rig.app.e2eStore.data.first() }
        install(bobPhone)
        return try { runBlocking { block() } } finally { install(mine) }
    }

    @Before
    fun setUp() {
        rig.signIn()
        bob = rig.person("Bob")
        // Bob first and me second: after these two calls the live store holds my keys.
        bobPhone = keysOf(bob)
        myPhone = keysOf(rig.me)
    }

    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    @Test
    fun aSecretTextArrivesReadableWhileTheServerHoldsOnlyTheEnvelope() {
        rig.open(bob)
        rig.waitForText("🔒 End-to-end encrypted · tap for safety code")
        send("the key is under the mat")
        // The send is asynchronous, so this waits until the server history with bob holds an
        // envelope.
        rig.await { rig.historyOf(bob).any { E2E.isSecret(it) } }
        // The newest message is expected to be that envelope. Its custom data must not contain the
        // plain text, yet bob's decrypt of it must give the text back.
        val onServer = rig.historyOf(bob).last()
        assertFalse(onServer.customElem.data.contains("under the mat"))
        // Decrypts as bob, with me as the sender, using bob's own token and ID.
        val opened = asBob { E2E.decryptEnvelope(rig.app, bridge, bob.imToken, bob.userID, rig.me.userID, onServer) }
        assertEquals("the key is under the mat", opened!!.optString("text"))
        rig.waitForText("the key is under the mat")
    }

    @Test
    fun bothSidesSeeTheSameSafetyCode() {
        rig.open(bob)
        compose.onNodeWithText("🔒 End-to-end encrypted · tap for safety code").performClick()
        rig.waitForText("Safety code")
        // Gathers every text node that contains a space and keeps the first one made of two runs
        // of six digits, such as "123456 654321". The banner text also has a space but fails the
        // pattern.
        val code = compose.onAllNodesWithText(" ", substring = true).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].joinToString { t -> t.text } }.first { Regex("\\d{6} \\d{6}").matches(it) }
        // Bob computes the code from his side with me as the peer, and it must equal what my
        // screen shows.
        assertEquals(code, asBob { E2E.safetyCode(rig.app, bridge, bob.imToken, bob.userID, rig.me.userID) })
    }

    @Test
    fun aNewPeerKeyRaisesTheBannerAndAcceptingItClearsIt() {
        // My install has seen (and pinned) bob's key before he makes a new one.
        assertTrue(runBlocking { E2E.peerHasKeys(rig.app, bridge, rig.me.imToken, rig.me.userID, bob.userID) })
        // Bob makes a new key pair in his own install. My store is then restored, so it still
        // holds only his earlier key to compare against.
        asBob { E2E.rotateKeys(rig.app, bridge, bob.imToken, bob.userID) }
        rig.open(bob)
        rig.waitForText("⚠️ Their security key changed. Check the safety code.")
        compose.onNodeWithText("Accept").performClick()
        rig.await { compose.onAllNodesWithText("⚠️ Their security key changed. Check the safety code.").fetchSemanticsNodes().isEmpty() }
        // Accepting must also clear the changed-key flag in storage, not just the banner.
        assertFalse(runBlocking { E2E.keyChanged(rig.app, bob.userID) })
    }

    @Test
    fun aSealedViewOnceImageOpensOnceAndIsBurntOnTheServer() {
        // Any 500 bytes serve as the image content here.
        val photo = File(rig.app.cacheDir, "vo.png").apply { writeBytes(ByteArray(500) { it.toByte() }) }
        asBob {
            // encryptBlob returns the ciphertext together with the key and iv that the payload
            // below carries.
            val (enc, key, iv) = E2E.encryptBlob(photo.readBytes())
            val encFile = File(rig.app.cacheDir, "vo.bin").apply { writeBytes(enc) }
            val url = ImServer.store(encFile, "vo.bin")
            // The payload holds the encrypted blob's URL and its key and iv, so only someone who
            // can open the envelope can read the image.
            val payload = JSONObject().put("kind", "viewonce").put("mediaType", "image").put("ttlSec", 0).put("expireAt", 0)
                .put("url", url).put("key", key).put("iv", iv).put("mime", "image/png")
            // The envelope is built as bob with me as the peer and posted to me on bob's behalf.
            rig.sendAs(bob, E2E.buildSecretEnvelope(rig.app, bridge, bob.imToken, bob.userID, rig.me.userID, payload)!!, to = rig.me)
        }
        rig.open(bob)
        rig.waitForText("🔥 View-once photo, tap to view")
        compose.onNodeWithText("🔥 View-once photo, tap to view").performClick()
        rig.waitForDescription("View-once photo")
        compose.onNodeWithContentDescription("View-once photo").performClick()
        rig.waitForText("🔥 Burnt")
        // After viewing, the server history between me and bob must hold no secret message.
        rig.await { rig.historyOf(rig.me, with = bob).none { E2E.isSecret(it) } }
        // Back and into the chat again: it stays burnt.
        rig.shown.value = false
        compose.waitForIdle()
        rig.shown.value = true
        rig.waitForText("🔥 Burnt")
        assertTrue(compose.onAllNodesWithText("🔥 View-once photo, tap to view").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aPeerWithoutKeysGetsPlainTextAndTheNoticeShows() {
        // carol never went through keysOf, so she has no keys and the chat falls back to plain
        // text.
        val carol = rig.person("Carol")
        rig.open(carol)
        rig.waitForText("⚠️ They haven't enabled secret chat; messages are sent unencrypted")
        send("can you read this")
        // Waits for a message of content type 101 whose text element is exactly what was typed.
        // The next line then checks that no envelope was sent alongside it.
        rig.await { rig.historyOf(carol).any { it.contentType == 101 && it.textElem.content == "can you read this" } }
        assertTrue(rig.historyOf(carol).none { E2E.isSecret(it) })
    }
}
