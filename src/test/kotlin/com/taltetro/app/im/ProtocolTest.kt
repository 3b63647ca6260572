package com.taltetro.app.im

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Protocol's custom messages built by alice, sent through IM and read back as bob receives them. */
@RunWith(AndroidJUnit4::class)
class ProtocolTest {
    /**
     * Buffers up to 16 messages; trySend in the listener never suspends, and when the buffer is
     * full it fails and that message is dropped.
     */
    private val inbox = Channel<Message>(16)

    @Before
    fun login() = runBlocking {
        // Reset comes before registering, so each test sees only these two accounts and none of an
        // earlier test's state.
        ImServer.reset()
        ImServer.register("alice", "Alice"); ImServer.register("bob", "Bob")
        IM.init(ApplicationProvider.getApplicationContext<Application>())
        // alice is the app's own user, so IM.send in roundTrip sends as alice.
        IM.loginIfNeeded("alice", ImServer.issueToken("alice"))
        // bob has no app session, only his SDK client on the server, and this listener feeds
        // inbox.
        ImServer.clientFor("bob").messageManager.setAdvancedMsgListener(object : OnAdvanceMsgListener {
            override fun onRecvNewMessage(msg: Message) { inbox.trySend(msg) }
        })
    }

    /** What bob receives when alice sends [m]. */
    private fun roundTrip(m: Message): Message = runBlocking {
        // The 5 s limit covers both the send and the wait, so a lost message fails the test
        // instead of hanging it.
        withTimeout(5_000) { IM.send(m, "bob", null); inbox.receive() }
    }

    @Test
    fun editReactionCardPollAndViewOnceSurviveTheWire() {
        // The !! fails the test if parseCustom does not recognise the received message as custom.
        val edit = Protocol.parseCustom(roundTrip(Protocol.buildEdit("m1", "fixed text")))!!
        assertEquals("edit", edit.type)
        assertEquals("m1", edit.json.getString("targetClientMsgID"))
        assertEquals("fixed text", edit.json.getString("newText"))

        val card = Protocol.parseCustom(roundTrip(Protocol.buildContactCard("carol", "Carol", "https://x/c.png")))!!
        // Comparing lists checks the type and both fields in a single assertion.
        assertEquals(listOf("contact", "carol", "Carol"), listOf(card.type, card.json.getString("userID"), card.json.getString("nickname")))

        val poll = Protocol.parseCustom(roundTrip(Protocol.buildPollMessage("p7", "Lunch?")))!!
        assertEquals(listOf("poll", "p7", "Lunch?"), listOf(poll.type, poll.json.getString("pollID"), poll.json.getString("question")))

        // ttlSec and expireAt must survive as numbers, so they are read back with getLong.
        val once = Protocol.parseCustom(roundTrip(Protocol.buildViewOnce("image", "https://x/i.bin", ttlSec = 10, expireAt = 99)))!!
        assertEquals("viewonce", once.type)
        assertEquals(10L, once.json.getLong("ttlSec"))
        assertEquals(99L, once.json.getLong("expireAt"))

        // Reactions fold per message and emoji into the set of senders; a removal drops an emptied emoji.
        val map = mutableMapOf<String, MutableMap<String, MutableSet<String>>>()
        // applyReaction changes map in place, keyed by message, then emoji, then the sender alice.
        Protocol.applyReaction(map, roundTrip(Protocol.buildReaction("m1", "👍")))
        assertEquals(setOf("alice"), map["m1"]!!["👍"])
        // Passing "remove" as the third argument makes parseReaction report action remove, with
        // alice as the sender.
        assertEquals(Protocol.ReactionEvt("m1", "👍", "remove", "alice"), Protocol.parseReaction(roundTrip(Protocol.buildReaction("m1", "👍", "remove"))))
        // alice was the only sender, so removing her empties the emoji; the entry for m1 stays, as
        // the !! on the next line shows.
        Protocol.applyReaction(map, roundTrip(Protocol.buildReaction("m1", "👍", "remove")))
        assertTrue(map["m1"]!!.isEmpty())

        // A plain text message is no custom message at all.
        assertNull(Protocol.parseCustom(roundTrip(IM.createText("{\"taltetroType\":\"edit\"}"))))
    }

    @Test
    fun callSignalsShowOnlyTheirTerminalStates() {
        // Builds a JSON object from the pairs and sends it as a custom message whose third
        // argument is taltetro-call.
        fun signal(vararg kv: Pair<String, Any>) = roundTrip(IM.createCustom(JSONObject(kv.toMap()).toString(), "", "taltetro-call"))
        assertEquals("hangup", Protocol.visibleCallSignal(signal("taltetroSignal" to "hangup", "roomID" to "r1"))!!.first)
        // The klyroSignal key is read as well as taltetroSignal.
        assertEquals("busy", Protocol.visibleCallSignal(signal("klyroSignal" to "busy"))!!.first)
        // An invite is not a terminal state, so it gives null.
        assertNull(Protocol.visibleCallSignal(signal("taltetroSignal" to "invite", "roomID" to "r1")))
        // A taltetroType key makes the message no call signal, even with a hangup value.
        assertNull(Protocol.visibleCallSignal(signal("taltetroType" to "poll", "taltetroSignal" to "hangup")))
    }

    @Test
    fun groupPinsAndSlowModeLiveInTheGroupEx() = runBlocking {
        val g = IM.createGroup("Team", "alice", listOf("bob"))
        Protocol.pinMessageInGroup(g.groupID, Protocol.PinnedEntry("m1", "first", "alice", 0))
        Protocol.pinMessageInGroup(g.groupID, Protocol.PinnedEntry("m2", "second", "alice", 0))
        // Pinning m1 again adds no second entry: after m2 is unpinned, only one m1 is left.
        Protocol.pinMessageInGroup(g.groupID, Protocol.PinnedEntry("m1", "first", "alice", 0))
        Protocol.setSlowMode(g.groupID, 30)
        Protocol.unpinMessageInGroup(g.groupID, "m2")
        // Reads the group back from IM and parses its ex string, so the pins and the slow mode
        // were stored on the group itself.
        val ext = Protocol.parseGroupEx(IM.groupsInfo(listOf(g.groupID)).single().ex)
        assertEquals(listOf("m1"), ext.pinned.map { it.clientMsgID })
        assertTrue(ext.pinned.single().ts > 0)
        assertEquals(30, ext.slowModeSec)
        // The bare string taltetro:channel parses to no pins, zero slow mode and channel set.
        assertEquals(Protocol.GroupExt(emptyList(), 0, channel = true), Protocol.parseGroupEx("taltetro:channel"))
    }
}
