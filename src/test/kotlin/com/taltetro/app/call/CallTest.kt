/*
 * Drives CallManager's call flow against the IM server and RoomServer, with Ann signed in and
 * bound before each test and peers acting through backend.actAs clients. Each peer's incoming call
 * signals gather in a synchronized list; awaitSignal reads it under its lock. CallManager posts
 * its work to the main looper, so every wait idles that looper before testing its condition.
 * showCall renders CallOverlay for tests that press its controls, and ctrl finds a control by its
 * place above its label. The E2E test swaps the key store and E2E's private fields between two
 * installs on one device, and hangUp clears the shared call state after each test.
 */
package com.taltetro.app.call

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.E2E
import com.taltetro.app.im.IM
import com.taltetro.app.im.Protocol
import com.taltetro.app.im.e2eStore
import com.taltetro.app.testing.Backend
import io.livekit.android.LiveKit
import io.livekit.android.RoomOptions
import io.livekit.android.e2ee.E2EEOptions
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import io.livekit.android.stub.RoomServer
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.server.ImServer
import java.time.Duration
import java.util.Collections
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Calls between the app's user (Ann, through CallManager and the overlay) and others, who act through the
 * IM server with the same call signals and join the LiveKit stand-in's rooms with tokens from /call/accept.
 */
@RunWith(AndroidJUnit4::class)
class CallTest {
    @get:Rule val backend = Backend()
    @get:Rule val rule = createComposeRule()
    private val ctx: Application = ApplicationProvider.getApplicationContext()
    private val bridge = BridgeApi()
    private lateinit var ann: Backend.Person
    private lateinit var bob: Backend.Person

    @Before
    fun signIn() {
        // English labels, so ctrl and the text lookups find "Answer", "Hang up", "Mute" and the
        // rest.
        L10n.setLang(ctx, "en")
        ann = backend.emailAccount("ann@example.com")
        bob = backend.emailAccount("bob@example.com")
        IM.init(ctx)
        runBlocking { IM.loginIfNeeded(ann.userID, ann.imToken) }
        // Root binds on each login and the keep-alive service binds again.
        CallManager.bind(ctx, ann.userID, ann.imToken)
        // The second bind is what aSecondCallWhileBusyGetsBusyOnce relies on when it counts busy
        // replies.
        CallManager.bind(ctx, ann.userID, ann.imToken)
    }

    @After
    fun hangUp() = CallManager.endCall()

    /** Polls [cond] for up to 5 s, running what CallManager posted to the main thread meanwhile. */
    private fun until(what: String, timeoutMillis: Long, cond: () -> Boolean) =
        rule.waitUntil(what, timeoutMillis) { shadowOf(Looper.getMainLooper()).idle(); cond() }

    /** The call signals [p] receives, in order. */
    private fun signalsTo(p: Backend.Person): MutableList<JSONObject> {
        // Callbacks may come on another thread than the test, so additions and reads go through
        // the list's lock.
        val got = Collections.synchronizedList(mutableListOf<JSONObject>())
        backend.actAs(p.userID).messageManager.setAdvancedMsgListener(object : OnAdvanceMsgListener {
            override fun onRecvNewMessage(msg: Message) {
                // Messages whose custom data is missing, not JSON, or without taltetroSignal throw
                // or fail the check and are skipped.
                runCatching { JSONObject(msg.customElem.data) }.getOrNull()?.takeIf { it.has("taltetroSignal") }?.let { got += it }
            }
        })
        return got
    }

    private fun awaitSignal(got: List<JSONObject>, type: String): JSONObject {
        // Iterating a synchronized list needs its lock held. The first matching signal is returned
        // even when more arrived.
        until("signal $type", 5_000) { synchronized(got) { got.any { it.getString("taltetroSignal") == type } } }
        return synchronized(got) { got.first { it.getString("taltetroSignal") == type } }
    }

    /** [from] sends a call signal to [to] or into [groupID], as the app does. */
    private fun signal(from: Backend.Person, to: Backend.Person, type: String, roomID: String, e2ee: Boolean = false) {
        // Carries the signal type, room, call type, sender and send time, as the app's signals do.
        val o = JSONObject().put("taltetroSignal", type).put("roomID", roomID).put("callType", "audio")
            .put("from", from.userID).put("ts", System.currentTimeMillis())
        // The e2ee flag is added only when asked, so plain calls carry no such field.
        if (e2ee) o.put("e2ee", 1)
        val mm = backend.actAs(from.userID).messageManager
        // Sent one-to-one as a custom message tagged taltetro-call, the kind the app's call
        // listener reads.
        mm.sendMessage(object : OnMsgSendCallback {}, mm.createCustomMessage(o.toString(), "", "taltetro-call"), to.userID, null, OfflinePushInfo())
    }

    private fun awaitCall(what: String, cond: (CallState?) -> Boolean): CallState? {
        until(what, 5_000) { cond(CallManager.call.value) }
        // Reads the state again after the wait, so it may have moved on if CallManager changed it
        // meanwhile.
        return CallManager.call.value
    }

    /** [p] joins the call's room as the app's peer would, with the token /call/accept gives. */
    private fun join(p: Backend.Person, roomID: String): Room = runBlocking {
        // accept returns the LiveKit server URL and a room token for this person.
        val token = bridge.accept(p.imToken, p.userID, roomID)
        LiveKit.create(ctx).also { it.connect(token.wsUrl, token.lkToken) }
    }

    /** The overlay as Root shows it: answer and hang-up go to CallManager. */
    private fun showCall() = rule.setContent {
        val st by CallManager.call.collectAsState()
        // A null state shows no overlay, as when no call is on.
        st?.let { CallOverlay(it, onAccept = CallManager::acceptCall, onEnd = CallManager::endCall) }
    }

    /** A control button: the clickable circle right above its label. */
    private fun ctrl(label: String): SemanticsNodeInteraction {
        // The label's bounds are fetched once and used as the anchor for the button search.
        val text = rule.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        return rule.onNode(hasClickAction() and SemanticsMatcher("button above '$label'") {
            val b = it.boundsInRoot
            // Example: label top at 200 and a button bottom at 170 gives a gap of 30, under 40, so
            // with centres within 2 px it matches.
            abs(b.center.x - text.center.x) < 2f && b.bottom <= text.top && text.top - b.bottom < 40f
        })
    }

    /** Ann calls Bob, who answers; returns the active call. */
    private fun annCallsBob(callType: String = "audio", bobSignals: List<JSONObject> = signalsTo(bob)): CallState {
        // startCall sends the invite; the room ID Bob answers with is read from that invite.
        CallManager.startCall(bob.userID, bob.nickname, callType)
        signal(bob, ann, "accept", awaitSignal(bobSignals, "invite").getString("roomID"))
        // The condition needs a non-null state, so !! gets the active call.
        return awaitCall("active") { it?.status == CallStatus.ACTIVE }!!
    }

    @Test
    fun anIncomingCallRingsAndAnsweringPutsBothInOneRoom() {
        val bobSignals = signalsTo(bob)
        showCall()
        // The room comes from the bridge, as the app's caller side would get it.
        val roomID = runBlocking { bridge.invite(bob.imToken, bob.userID) }.roomID
        signal(bob, ann, "invite", roomID)
        val ringing = awaitCall("ringing") { it?.status == CallStatus.RINGING }!!
        // The pair checks direction and peer in one assertion.
        assertEquals(CallDir.IN to bob.userID, ringing.dir to ringing.peerID)

        // Answering sends accept to Bob and makes the call active, checked below.
        ctrl("Answer").performClick()
        awaitSignal(bobSignals, "accept")
        assertEquals(CallStatus.ACTIVE, CallManager.call.value?.status)
        // Bob joins after Ann, so both must show up in the same room.
        join(bob, roomID)
        until("both in the room", 5_000) { RoomServer.participants(roomID) == setOf(ann.userID, bob.userID) }
    }

    @Test
    fun decliningEndsTheCallOnTheCallersSideWithTheCapsule() {
        val bobSignals = signalsTo(bob)
        CallManager.startCall(bob.userID, bob.nickname, "audio")
        val roomID = awaitSignal(bobSignals, "invite").getString("roomID")
        awaitCall("ringing") { it?.status == CallStatus.RINGING }

        // A reject from Bob must clear Ann's call.
        signal(bob, ann, "reject", roomID)
        awaitCall("ended") { it == null }
        val conv = runBlocking { IM.oneConversation(bob.userID, 1) }
        // Only reject is found, so the invite is not among the visible call signals.
        val capsules = runBlocking { IM.history(conv.conversationID) }.messageList.mapNotNull { Protocol.visibleCallSignal(it)?.first }
        assertEquals(listOf("reject"), capsules)
    }

    @Test
    fun aCallWhoseInviteCannotBeSentEnds() {
        // With Ann blocked, the invite cannot be sent and the call must end without any answer.
        ImServer.block(bob.userID, ann.userID)
        CallManager.startCall(bob.userID, bob.nickname, "audio")
        awaitCall("ended") { it == null }
    }

    @Test
    fun anUnansweredCallTimesOutAfter45Seconds() {
        val bobSignals = signalsTo(bob)
        CallManager.startCall(bob.userID, bob.nickname, "video")
        awaitSignal(bobSignals, "invite")
        awaitCall("ringing") { it?.status == CallStatus.RINGING }
        // Moves the looper's clock 44 s: still ringing. One more second reaches 45 s, which must
        // send timeout and clear the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44))
        assertEquals(CallStatus.RINGING, CallManager.call.value?.status)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        awaitSignal(bobSignals, "timeout")
        assertNull(CallManager.call.value)
    }

    @Test
    fun hangingUpEndsTheCallOnBothSides() {
        val bobSignals = signalsTo(bob)
        showCall()
        // The same bobSignals list is passed, so the hangup below is read where the invite was.
        val roomID = annCallsBob(bobSignals = bobSignals).roomID!!
        join(bob, roomID)
        until("both in the room", 5_000) { RoomServer.participants(roomID) == setOf(ann.userID, bob.userID) }

        ctrl("Hang up").performClick()
        // The hangup must name the room of the call just ended.
        assertEquals(roomID, awaitSignal(bobSignals, "hangup").getString("roomID"))
        // Ann must leave the room, while Bob stays.
        until("Ann left the room", 5_000) { RoomServer.participants(roomID) == setOf(bob.userID) }

        // Bob hangs up the next call.
        val next = annCallsBob().roomID!!
        signal(bob, ann, "hangup", next)
        awaitCall("ended by Bob") { it == null }
    }

    @Test
    fun aSecondCallWhileBusyGetsBusyOnce() {
        val carol = backend.emailAccount("carol@example.com")
        val carolSignals = signalsTo(carol)
        val first = annCallsBob()
        val carolRoom = runBlocking { bridge.invite(carol.imToken, carol.userID) }.roomID
        signal(carol, ann, "invite", carolRoom)
        // Carol gets busy for her own room, and Ann's first call is left as it was.
        assertEquals(carolRoom, awaitSignal(carolSignals, "busy").getString("roomID"))
        assertEquals(first, CallManager.call.value)
        // Signals reach CallManager's one collector only, however often it was bound.
        rule.waitForIdle()
        assertEquals(1, carolSignals.count { it.getString("taltetroSignal") == "busy" })
    }

    @Test
    fun micAndCameraTogglesReachTheLocalParticipant() {
        showCall()
        val roomID = annCallsBob("video").roomID!!
        fun published() = RoomServer.published(roomID, ann.userID)
        // A video call must publish both microphone and camera.
        until("mic and camera on", 5_000) { published() == setOf(Track.Source.MICROPHONE, Track.Source.CAMERA) }
        ctrl("Mute").performClick()
        until("mic off", 5_000) { published() == setOf(Track.Source.CAMERA) }
        ctrl("Camera").performClick()
        until("camera off", 5_000) { published().isEmpty() }
        // After muting, the mic control's label reads Unmute.
        ctrl("Unmute").performClick()
        until("mic on", 5_000) { published() == setOf(Track.Source.MICROPHONE) }
    }

    @Test
    fun aGroupCallConnectsEveryMemberWhoJoins() {
        val carol = backend.emailAccount("carol@example.com")
        val group = ImServer.createGroup(ann.userID, listOf(bob.userID, carol.userID), emptyList(),
            GroupInfo().apply { groupName = "Team"; groupType = 2 }, ann.userID)
        val bobSignals = signalsTo(bob)
        val carolSignals = signalsTo(carol)
        showCall()
        // Each member gets a ginvite for the same room.
        CallManager.startGroupCall(group.groupID, "Team", "audio")
        val roomID = awaitSignal(bobSignals, "ginvite").getString("roomID")
        assertEquals(roomID, awaitSignal(carolSignals, "ginvite").getString("roomID"))
        // Only Ann is in the room yet, so the count is 1.
        rule.onNodeWithText("Group call · 1").assertExists()

        // Carol talks, Bob only listens: both count.
        join(bob, roomID)
        // Carol publishes her mic while Bob publishes nothing; the count must still reach 3.
        runBlocking { join(carol, roomID).localParticipant.setMicrophoneEnabled(true) }
        until("all three in the room", 5_000) { RoomServer.participants(roomID) == setOf(ann.userID, bob.userID, carol.userID) }
        rule.onNodeWithText("Group call · 3").assertExists()
    }

    /** Switches E2E to another install's store ([state] null: a fresh one), as after a process start. */
    private suspend fun install(state: Preferences?): Preferences {
        // Clears the store and, for a known install, loads its saved preferences back.
        ctx.e2eStore.edit { it.clear(); if (state != null) it += state }
        // Nulls the in-memory key fields so E2E reads the store again.
        listOf("privKey", "pubB64").forEach { f -> E2E::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null) }
        // Empties both caches so nothing from the previous install is reused.
        listOf("aesCache", "devCache").forEach { f -> (E2E::class.java.getDeclaredField(f).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() }
        return ctx.e2eStore.data.first()
    }

    @Test
    fun withKeysOnBothSidesBothDeriveTheSameCallKey() {
        // Bob's install creates its keys first, and its store is kept for the switch at the end.
        val bobPhone = runBlocking { install(null); E2E.ensureKeys(ctx, bridge, bob.imToken, bob.userID); ctx.e2eStore.data.first() }
        runBlocking { install(null); E2E.ensureKeys(ctx, bridge, ann.imToken, ann.userID) }
        val bobSignals = signalsTo(bob)
        showCall()
        CallManager.startCall(bob.userID, bob.nickname, "audio")
        val invite = awaitSignal(bobSignals, "invite")
        val roomID = invite.getString("roomID")
        // Bob asks for encryption only when the invite did.
        signal(bob, ann, "accept", roomID, e2ee = invite.optInt("e2ee") == 1)
        val key = awaitCall("active") { it?.status == CallStatus.ACTIVE }?.e2eeKey
        assertNotNull(key)
        // The key Ann derived must also be the one her participant set in the room.
        until("the key reached the room", 5_000) { RoomServer.sharedKey(roomID, ann.userID) == key }
        rule.onNodeWithText("End-to-end encrypted", substring = true).assertExists()

        runBlocking { install(bobPhone) }
        // Back on Bob's store, Bob derives the key for Ann and the room; it must equal Ann's.
        assertEquals(key, runBlocking { E2E.callKey(ctx, bridge, bob.imToken, bob.userID, ann.userID, roomID) })
    }
}
