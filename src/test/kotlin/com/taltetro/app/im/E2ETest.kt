package com.taltetro.app.im

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.testing.Backend
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** E2E between people on the backend stand-in's key endpoints; each person's install is simulated in turn. */
@RunWith(AndroidJUnit4::class)
class E2ETest {
    @get:Rule val backend = Backend()
    private val ctx: Application = ApplicationProvider.getApplicationContext()
    private val bridge = BridgeApi()

    /**
     * Switches this process to another install of the app: its E2E store holds [state] (a fresh install when
     * null), and E2E's in-memory keys and caches are gone, as after a process start.
     */
    private suspend fun install(state: Preferences?): Preferences {
        ctx.e2eStore.edit { it.clear(); if (state != null) it += state }
        listOf("privKey", "pubB64").forEach { f -> E2E::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null) }
        listOf("aesCache", "devCache").forEach { f -> (E2E::class.java.getDeclaredField(f).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() }
        return ctx.e2eStore.data.first()
    }

    /** A fresh install for [p] that has published its key; returns the install's store. */
    private suspend fun keysOf(p: Backend.Person): Preferences {
        install(null)
        E2E.ensureKeys(ctx, bridge, p.imToken, p.userID)
        return ctx.e2eStore.data.first()
    }

    @Test
    fun bothSidesDeriveTheSameCallKey() = runBlocking {
        val ann = backend.emailAccount("ann@example.com"); val bob = backend.emailAccount("bob@example.com")
        val bobDevice = keysOf(bob)
        keysOf(ann)
        val annKey = E2E.callKey(ctx, bridge, ann.imToken, ann.userID, bob.userID, "room-1")
        assertNotNull(annKey)
        assertNotEquals(annKey, E2E.callKey(ctx, bridge, ann.imToken, ann.userID, bob.userID, "room-2"))
        install(bobDevice)
        assertEquals(annKey, E2E.callKey(ctx, bridge, bob.imToken, bob.userID, ann.userID, "room-1"))
    }

    @Test
    fun aSealedMessageOpensOnlyForItsRecipients() = runBlocking {
        val ann = backend.emailAccount("ann@example.com"); val bob = backend.emailAccount("bob@example.com")
        val eve = backend.emailAccount("eve@example.com")
        val inbox = Channel<Message>(4)
        backend.actAs(bob.userID).messageManager.setAdvancedMsgListener(object : OnAdvanceMsgListener {
            override fun onRecvNewMessage(msg: Message) { inbox.trySend(msg) }
        })
        IM.init(ctx)
        IM.loginIfNeeded(ann.userID, ann.imToken)
        suspend fun sealAndSend(text: String): Message {
            val m = E2E.buildSecret(ctx, bridge, ann.imToken, ann.userID, bob.userID, text)!!
            return withTimeout(5_000) { IM.send(m, bob.userID, null); inbox.receive() }
        }

        // One device each: the v2 ratchet message. It stays readable to its sender through the plaintext cache.
        val bobPhone = keysOf(bob)
        val annPhone = keysOf(ann)
        val first = sealAndSend("meet at six")
        assertTrue(E2E.isSecret(first))
        assertEquals("meet at six", E2E.decrypt(ctx, bridge, ann.imToken, ann.userID, bob.userID, first))
        install(bobPhone)
        assertEquals("meet at six", E2E.decrypt(ctx, bridge, bob.imToken, bob.userID, ann.userID, first))
        keysOf(eve)
        assertNull(E2E.decrypt(ctx, bridge, eve.imToken, eve.userID, ann.userID, first))

        // Bob's second device makes it a v3 fan-out that each of his devices opens and Eve still cannot.
        val bobTablet = keysOf(bob)
        install(annPhone)
        val second = sealAndSend("bring the map")
        for (device in listOf(bobPhone, bobTablet)) {
            install(device)
            assertEquals("bring the map", E2E.decrypt(ctx, bridge, bob.imToken, bob.userID, ann.userID, second))
        }
        install(null)
        assertNull(E2E.decrypt(ctx, bridge, eve.imToken, eve.userID, ann.userID, second))
    }

    @Test
    fun aChangedPeerKeyRaisesTheWarningUntilAccepted() = runBlocking {
        val ann = backend.emailAccount("ann@example.com"); val bob = backend.emailAccount("bob@example.com")
        val bobDevice = keysOf(bob)
        keysOf(ann)
        assertTrue(E2E.peerHasKeys(ctx, bridge, ann.imToken, ann.userID, bob.userID))
        val code = E2E.safetyCode(ctx, bridge, ann.imToken, ann.userID, bob.userID)!!
        assertTrue(code, Regex("\\d{6} \\d{6}").matches(code))
        assertFalse(E2E.keyChanged(ctx, bob.userID))
        val annDevice = ctx.e2eStore.data.first()

        // Bob's install makes a new key pair under the same device ID.
        install(bobDevice)
        E2E.rotateKeys(ctx, bridge, bob.imToken, bob.userID)

        install(annDevice)
        val tick = E2E.keyChangeTick.value
        assertNotEquals(code, E2E.safetyCode(ctx, bridge, ann.imToken, ann.userID, bob.userID))
        assertTrue(E2E.keyChanged(ctx, bob.userID))
        assertTrue(E2E.keyChangeTick.value > tick)
        E2E.acceptNewKeys(ctx, bridge, ann.imToken, ann.userID, bob.userID)
        assertFalse(E2E.keyChanged(ctx, bob.userID))
    }
}
