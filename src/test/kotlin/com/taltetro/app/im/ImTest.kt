package com.taltetro.app.im

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.InputStatesChangedData
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.models.RevokedInfo
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.taltetro.app.core.Config
import java.io.File
import java.net.URI
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The IM facade as the app calls it, logged in as alice, against the in-memory OpenIM stand-in. */
@RunWith(AndroidJUnit4::class)
class ImTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun login() = runBlocking {
        // Reset comes first, so users and messages from an earlier test are gone before the three
        // users are registered again.
        ImServer.reset()
        listOf("alice" to "Alice", "bob" to "Bob", "carol" to "Carol").forEach { (id, nick) -> ImServer.register(id, nick) }
        IM.init(app)
        IM.loginIfNeeded("alice", ImServer.issueToken("alice"))
    }

    /**
     * Every test body runs under a 5-second limit, so a missed event fails the test with a timeout
     * instead of hanging it.
     */
    private fun timed(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(5_000) { block() } }

    /** Calls an SDK manager of another user and waits for its answer. */
    private suspend fun <T> act(call: (OnBase<T>) -> Unit): T = suspendCancellableCoroutine { c ->
        call(object : OnBase<T> {
            // Errors are rethrown as ImError with the SDK code, so refusal can read the code
            // directly. A null error text becomes empty.
            override fun onError(code: Int, error: String?) { c.resumeWithException(ImServer.ImError(code, error.orEmpty())) }
            override fun onSuccess(data: T) { c.resume(data) }
        })
    }

    /**
     * Bypasses IM and sends through the given user's own SDK client: recvID is set for a
     * one-to-one chat, groupID for a group.
     */
    private suspend fun sendAs(userID: String, msg: Message, recvID: String?, groupID: String? = null): Message =
        suspendCancellableCoroutine { c ->
            ImServer.clientFor(userID).messageManager.sendMessage(object : OnMsgSendCallback {
                override fun onError(code: Int, error: String?) { c.resumeWithException(ImServer.ImError(code, error.orEmpty())) }
                override fun onSuccess(message: Message) { c.resume(message) }
            }, msg, recvID, groupID, OfflinePushInfo())
        }

    private fun text(userID: String, s: String) = ImServer.clientFor(userID).messageManager.createTextMessage(s)

    /** The SDK error code a refused call ends with: IM puts it in its exception's message. */
    private suspend fun refusal(block: suspend () -> Unit): Int {
        // The try yields null when the block succeeds, so the elvis calls fail, which throws
        // before the cast is ever evaluated. Otherwise it yields the exception.
        val e = try { block(); null } catch (e: Exception) { e } ?: return fail("expected a refusal") as Int
        // An ImError gives its code directly. Otherwise the first number between ": " and a space
        // in the message is used, so "send failed: 42 x" gives 42. If neither applies, the
        // original exception is rethrown.
        return (e as? ImServer.ImError)?.code ?: Regex(": (\\d+) ").find(e.message.orEmpty())?.groupValues?.get(1)?.toInt() ?: throw e
    }

    @Test
    fun sendAndReceiveBetweenTwoUsers() {
        // trySend never blocks the SDK callback. Once the 8 buffered slots are full, further
        // messages would be dropped.
        val bobInbox = Channel<Message>(8)
        ImServer.clientFor("bob").messageManager.setAdvancedMsgListener(object : OnAdvanceMsgListener {
            override fun onRecvNewMessage(msg: Message) { bobInbox.trySend(msg) }
        })
        timed {
            val sent = IM.send(IM.createText("hi bob"), "bob", null)
            assertEquals(2, sent.status)
            val got = bobInbox.receive()
            assertEquals("hi bob", got.textElem.content)
            assertEquals("alice", got.sendID)
            // The nickname comes from alice's registration as "Alice".
            assertEquals("Alice", got.senderNickname)

            // UNDISPATCHED starts collecting at once, so first() is already waiting when bob
            // sends.
            val reply = async(start = CoroutineStart.UNDISPATCHED) { IM.newMessages.first() }
            sendAs("bob", text("bob", "hello alice"), "alice")
            assertEquals("hello alice", reply.await().textElem.content)
            val conv = IM.oneConversation("bob", 1)
            // Only bob's reply counts as unread. alice's own message does not.
            assertEquals(1, conv.unreadCount)
            assertEquals(1, IM.unreadCount())
            assertEquals("Bob", IM.conversations().single().showName)

            // Reading the conversation clears the unread count and tells bob which of his messages were read.
            val receipts = Channel<List<String>>(1)
            // This replaces the earlier listener on bob's side, so from here on only read receipts
            // are captured.
            ImServer.clientFor("bob").messageManager.setAdvancedMsgListener(object : OnAdvanceMsgListener {
                override fun onRecvC2CReadReceipt(list: List<io.openim.android.sdk.models.C2CReadReceiptInfo>) {
                    receipts.trySend(list.flatMap { it.msgIDList })
                }
            })
            IM.markRead(conv.conversationID)
            // The one receipt lists bob's single message, and marking it read brings alice's
            // unread total back to 0.
            assertEquals(1, receipts.receive().size)
            assertEquals(0, IM.unreadCount())
        }
    }

    @Test
    fun historyPagesBackwardsOldestFirst() = timed {
        repeat(5) { IM.send(IM.createText("m$it"), "bob", null) }
        val convID = IM.oneConversation("bob", 1).conversationID
        // A null anchor starts from the newest message. Each page lists its messages oldest first,
        // so a count of 2 gives m3 and m4.
        val last = IM.history(convID, null, 2)
        assertEquals(listOf("m3", "m4"), last.messageList.map { it.textElem.content })
        assertFalse(last.isEnd)
        // Anchoring on the oldest message of the previous page steps back one page. The third page
        // holds only m0 and reports isEnd.
        val before = IM.history(convID, last.messageList.first(), 2)
        assertEquals(listOf("m1", "m2"), before.messageList.map { it.textElem.content })
        val first = IM.history(convID, before.messageList.first(), 2)
        assertEquals(listOf("m0"), first.messageList.map { it.textElem.content })
        assertTrue(first.isEnd)

        // A message deleted for alice leaves her history but not bob's.
        IM.deleteMessage(convID, last.messageList[1].clientMsgID)
        assertEquals(listOf("m2", "m3"), IM.history(convID, null, 2).messageList.map { it.textElem.content })
        assertEquals("m4", act<io.openim.android.sdk.models.AdvancedMessage> {
            // bob queries with the same conversationID that alice uses.
            ImServer.clientFor("bob").messageManager.getAdvancedHistoryMessageList(it, convID, null, 1, io.openim.android.sdk.enums.ViewType.History)
        }.messageList.single().textElem.content)
    }

    @Test
    fun revokeIsSeenByTheOtherSide() {
        val revoked = Channel<RevokedInfo>(1)
        ImServer.clientFor("bob").messageManager.setAdvancedMsgListener(object : OnAdvanceMsgListener {
            override fun onNewRecvMessageRevoked(info: RevokedInfo) { revoked.trySend(info) }
        })
        timed {
            val sent = IM.send(IM.createText("oops"), "bob", null)
            val convID = IM.oneConversation("bob", 1).conversationID
            IM.revoke(convID, sent.clientMsgID)
            val info = revoked.receive()
            assertEquals(sent.clientMsgID, info.clientMsgID)
            assertEquals("alice", info.revokerID)
            // The revoked message stays in the history as the conversation's only message, with
            // its content type changed to REVOKED.
            assertEquals(ImServer.REVOKED, IM.history(convID).messageList.single().contentType)
        }
        // Only the sender may revoke in a single chat, and only once.
        timed {
            val fromBob = sendAs("bob", text("bob", "mine"), "alice")
            val convID = IM.oneConversation("bob", 1).conversationID
            // alice may not revoke a message bob sent.
            assertEquals(ImServer.ERR_NO_PERMISSION, refusal { IM.revoke(convID, fromBob.clientMsgID) })
            // bob's first revoke succeeds and his second is refused, which gives the code.
            assertEquals(ImServer.ERR_ALREADY_REVOKED, refusal { act<String> { ImServer.clientFor("bob").messageManager.revokeMessageV2(it, convID, fromBob.clientMsgID) }; act<String> { ImServer.clientFor("bob").messageManager.revokeMessageV2(it, convID, fromBob.clientMsgID) } })
        }
    }

    @Test
    fun friendRequestAccepted() = timed {
        // Subscribed before bob's request, so the event cannot slip by unseen.
        val event = async(start = CoroutineStart.UNDISPATCHED) { IM.friendEvents.first() }
        act<String> { ImServer.clientFor("bob").friendshipManager.addFriend(it, "alice", "hi") }
        event.await()
        assertEquals(listOf("bob"), IM.friendApplications().map { it.fromUserID })
        IM.acceptFriend("bob")
        assertEquals(listOf("bob"), IM.friendList().map { it.userID })
        // Accepting makes the friendship mutual: bob's friend list holds alice.
        assertEquals(listOf("alice"), act<List<io.openim.android.sdk.models.UserInfo>> { ImServer.clientFor("bob").friendshipManager.getFriendList(it) }.map { it.userID })
        assertTrue(IM.friendApplications().isEmpty())
    }

    @Test
    fun friendRequestRules() = timed {
        assertEquals(ImServer.ERR_ADD_SELF, refusal { IM.addFriend("alice", "me") })
        // No request from carol exists, so accepting one is refused as not found.
        assertEquals(ImServer.ERR_NOT_FOUND, refusal { IM.acceptFriend("carol") })
        IM.blackAdd("carol")
        // Once alice has blocked carol, carol's friend request is refused.
        assertEquals(ImServer.ERR_BLOCKED_BY_PEER, refusal { act<String> { ImServer.clientFor("carol").friendshipManager.addFriend(it, "alice", "") } })
    }

    @Test
    fun blockedSenderIsRefused() = timed {
        IM.blackAdd("bob")
        assertEquals(listOf("bob"), IM.blackList().map { it.userID })
        // A blocked user cannot message alice. After blackRemove the same send goes through.
        assertEquals(ImServer.ERR_BLOCKED_BY_PEER, refusal { sendAs("bob", text("bob", "let me in"), "alice") })
        IM.blackRemove("bob")
        assertEquals("thanks", sendAs("bob", text("bob", "thanks"), "alice").textElem.content)
    }

    @Test
    fun groupCreateInviteKick() = timed {
        // alice becomes owner, and bob joins at creation, giving two members.
        val g = IM.createGroup("Team", "alice", listOf("bob"))
        assertEquals(2, IM.groupsInfo(listOf(g.groupID)).single().memberCount)
        assertEquals(ImServer.ROLE_OWNER, IM.groupMyMember(g.groupID)!!.roleLevel)
        IM.inviteToGroup(g.groupID, listOf("carol"))
        // Members come back in the order alice, bob, carol, and the assertion depends on that
        // order.
        assertEquals(listOf("alice", "bob", "carol"), IM.groupMembers(g.groupID).map { it.userID })
        sendAs("carol", text("carol", "hi all"), null, g.groupID)

        IM.kickMember(g.groupID, "carol")
        // usersInGroup keeps only the given IDs that are still members, so carol drops out.
        assertEquals(listOf("bob"), IM.usersInGroup(g.groupID, listOf("bob", "carol")))
        assertEquals(ImServer.ERR_NOT_IN_GROUP, refusal { sendAs("carol", text("carol", "still here?"), null, g.groupID) })
        // An ordinary member may not remove anyone.
        assertEquals(ImServer.ERR_NO_PERMISSION, refusal { act<String> { ImServer.clientFor("bob").groupManager.kickGroupMember(it, g.groupID, listOf("alice"), "") } })
        // Kicking others leaves the group in alice's own joined list.
        assertEquals(listOf(g.groupID), IM.joinedGroups().map { it.groupID })
    }

    @Test
    fun groupMutesRolesAndNotices() = timed {
        val g = IM.createGroup("Team", "alice", listOf("bob", "carol"))
        IM.changeGroupMute(g.groupID, true)
        assertEquals(ImServer.GROUP_MUTED, IM.groupsInfo(listOf(g.groupID)).single().status)
        // With the whole group muted, an ordinary member's message is refused.
        assertEquals(ImServer.ERR_GROUP_MUTED, refusal { sendAs("bob", text("bob", "x"), null, g.groupID) })
        // Admins still speak in a muted group; a muted member does not, even after the group is unmuted.
        IM.setMemberRole(g.groupID, "bob", ImServer.ROLE_ADMIN)
        sendAs("bob", text("bob", "admin here"), null, g.groupID)
        IM.changeGroupMute(g.groupID, false)
        // 60 mutes carol alone. Her muteEndTime lands in the future, and her messages are refused
        // though the group itself is no longer muted. 0 lifts the mute.
        IM.muteMember(g.groupID, "carol", 60)
        assertTrue(IM.groupMembers(g.groupID).first { it.userID == "carol" }.muteEndTime > System.currentTimeMillis())
        assertEquals(ImServer.ERR_MUTED_IN_GROUP, refusal { sendAs("carol", text("carol", "x"), null, g.groupID) })
        IM.muteMember(g.groupID, "carol", 0)
        sendAs("carol", text("carol", "back"), null, g.groupID)
        // The owner cannot leave before handing the group on.
        assertEquals(ImServer.ERR_NO_PERMISSION, refusal { IM.quitGroup(g.groupID) })
        IM.transferOwner(g.groupID, "bob")
        // Once bob owns the group, alice may leave, and her joined-group list is empty.
        IM.quitGroup(g.groupID)
        assertTrue(IM.joinedGroups().isEmpty())
        val notices = act<io.openim.android.sdk.models.AdvancedMessage> {
            ImServer.clientFor("bob").messageManager.getAdvancedHistoryMessageList(it, "sg_${g.groupID}", null, 100, io.openim.android.sdk.enums.ViewType.History)
        }.messageList.map { it.contentType }.filter { it > 1000 }
        // The list is fixed in both content and order, so changing which group actions post a
        // notice, or their sequence, breaks this assertion.
        assertEquals(listOf(1501, 1514, 1517, 1515, 1512, 1513, 1507, 1504), notices)
    }

    @Test
    fun revokedTokenLogsTheClientOut() = timed {
        // Subscribes before the revoke and waits for TOKEN_EXPIRED specifically.
        val state = async(start = CoroutineStart.UNDISPATCHED) { IM.connState.first { it == ConnState.TOKEN_EXPIRED } }
        ImServer.revokeTokens("alice")
        state.await()
        assertFalse(IM.isLoggedIn("alice"))
        // After expiry alice counts as logged out, and logging in with an unknown token string
        // fails with ERR_TOKEN_INVALID.
        assertEquals(ImServer.ERR_TOKEN_INVALID, refusal { IM.loginIfNeeded("alice", "revoked-token") })
    }

    @Test
    fun loginAsAnotherUserReplacesTheSession() = timed {
        // Logging in as bob replaces alice's session in this same process, and selfInfo now
        // reports bob.
        IM.loginIfNeeded("bob", ImServer.issueToken("bob"))
        assertTrue(IM.isLoggedIn("bob"))
        assertEquals("bob", IM.selfInfo().userID)
        val kicked = async(start = CoroutineStart.UNDISPATCHED) { IM.connState.first { it == ConnState.KICKED } }
        // Kicking bob at the server shows up on connState as KICKED.
        ImServer.kick("bob")
        kicked.await()
    }

    @Test
    fun conversationSettingsAndTyping() {
        val typing = Channel<InputStatesChangedData>(2)
        ImServer.clientFor("bob").conversationManager.setOnConversationListener(object : OnConversationListener {
            override fun onInputStatusChanged(data: InputStatesChangedData) { typing.trySend(data) }
        })
        timed {
            IM.send(IM.createText("a"), "bob", null)
            // The group is created after the one-to-one chat has a message.
            val g = IM.createGroup("Team", "alice", listOf("bob"))
            val single = IM.oneConversation("bob", 1).conversationID
            IM.pinConversation(single, true)
            IM.muteConversation(single, true)
            IM.setDraft(single, "half a thought")
            val row = IM.conversations().first()
            // The one-to-one chat still comes first although the group came later, because it is
            // pinned.
            assertEquals(single, row.conversationID)
            assertTrue(row.isPinned)
            assertEquals(2, row.recvMsgOpt)
            assertEquals("half a thought", row.draftText)

            IM.changeInputStates(single, true)
            // alice typing reaches bob's conversation listener with at least one platform ID.
            assertTrue(typing.receive().platformIDs.isNotEmpty())
            val ev = async(start = CoroutineStart.UNDISPATCHED) { IM.inputStates.first() }
            act<String> { ImServer.clientFor("bob").conversationManager.changeInputStates(it, single, false) }
            // bob's typing change reaches IM.inputStates as an event naming the conversation, bob
            // and the new state.
            assertEquals(InputStateEvent(single, "bob", false), ev.await())

            IM.deleteConversation(single)
            // Deleting the one-to-one chat leaves only the group's conversation.
            assertEquals(listOf("sg_${g.groupID}"), IM.conversations().map { it.conversationID })
        }
    }

    @Test
    fun searchByKeywordTypeAndDate() = timed {
        IM.send(IM.createText("lunch at noon"), "bob", null)
        IM.send(IM.createCustom("{}", "", ""), "bob", null)
        sendAs("bob", text("bob", "Lunch? sure"), "alice")
        val convID = IM.oneConversation("bob", 1).conversationID
        val hits = IM.searchMessages(convID, keyword = "lunch").searchResultItems.single().messageList
        // The keyword matches regardless of case. Hits come newest first, so bob's later "Lunch?
        // sure" precedes alice's message.
        assertEquals(listOf("Lunch? sure", "lunch at noon"), hits.map { it.textElem.content })
        // The type filter searches across all conversations, and only the custom message has type
        // 110.
        assertEquals(listOf(110), IM.searchMessages(types = listOf(110)).searchResultItems.flatMap { it.messageList }.map { it.contentType })
        assertEquals(3, IM.jumpToDate(convID, System.currentTimeMillis()).size)
        // jumpToDate at the current time finds all three messages. Three days earlier it finds
        // none.
        assertTrue(IM.jumpToDate(convID, System.currentTimeMillis() - 3 * 86_400_000L).isEmpty())
    }

    @Test
    fun mediaIsUploadedAndServedByName() = timed {
        val f = File(app.cacheDir, "note.txt").apply { writeText("attached") }
        val sent = IM.send(IM.createFile(f.absolutePath, "note.txt"), "bob", null)
        val url = sent.fileElem.sourceUrl
        val api = URI(Config.IM_API)
        assertTrue(url, url.startsWith("${api.scheme}://${api.rawAuthority}/files/"))
        assertEquals("attached", ImServer.file(url.substringAfterLast('/'))!!.readText())
        val avatar = IM.uploadFile(f.absolutePath, "my face.png")
        // The stored name ends with "_my_face.png": the space became an underscore and something
        // precedes the underscore before the name.
        assertTrue(avatar.endsWith("_my_face.png"))
        assertEquals("attached", ImServer.file(avatar.substringAfterLast('/'))!!.readText())
    }
}
