package com.taltetro.app.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.testing.Backend
import com.taltetro.stub.server.BackendServer
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BridgeApiTest {
    @get:Rule val backend = Backend()
    private val api = BridgeApi()

    /**
     * Wraps the suspending call in runBlocking so that assertThrows can catch what it throws. The
     * test fails if the call returns normally. The throwable is returned so tests can read its
     * message or cast it.
     */
    private fun <T> fails(block: suspend () -> T): Throwable = assertThrows(Throwable::class.java) { runBlocking { block() } }

    @Test
    fun anErrorFieldBecomesAnException() = runBlocking {
        val ann = backend.emailAccount("ann@example.com")
        val bob = backend.emailAccount("bob@example.com")
        val post = api.momentsCreate(ann.imToken, ann.userID, "hello", emptyList())

        // Bob deleting a post he does not own is refused, and the server's error text becomes the
        // exception message word for word.
        assertEquals("not your post", fails { api.momentsDelete(bob.imToken, bob.userID, post.id) }.message)
        ImServer.revokeTokens(ann.userID)
        assertEquals("token invalid", fails { api.pollCreate(ann.imToken, ann.userID, "q?", listOf("a", "b")) }.message)
    }

    @Test
    fun emailRegistrationTakesTheMailedCodeAndFailuresCarryTheServersCode() = runBlocking {
        // The address is sent with a leading space and capitals, yet the rule finds the code under
        // the trimmed lowercase address, so the bridge or server normalises it.
        assertEquals(600, api.emailSendCode(" New@Example.com", "register"))
        val code = backend.lastCode("new@example.com")!!

        // Picks a code that is certain to differ from the real one, so this attempt must fail with
        // CODE_WRONG.
        val wrong = fails { api.emailRegister("new@example.com", if (code == "000000") "111111" else "000000", "pw-new", "New") }
        val r = api.emailRegister("new@example.com", code, "pw-new", "New")

        assertEquals("CODE_WRONG", (wrong as BridgeApi.EmailAuthException).code)
        // Registration yields an IM token that ImServer maps to the new user and a password that
        // ChatApi login accepts, both giving the same userID.
        assertEquals(r.userID, ImServer.tokenUser(r.imToken))
        assertEquals(r.userID, ChatApi().login("new@example.com", "pw-new").userID)
        // Once the address is registered, asking for another register code is refused with
        // EMAIL_TAKEN.
        assertEquals("EMAIL_TAKEN", (fails { api.emailSendCode("new@example.com", "register") } as BridgeApi.EmailAuthException).code)
    }

    @Test
    fun aCrashReportThatTheServerRefusesThrows() = runBlocking {
        api.crashReport("android", "1.1.0", "u1", "java.lang.IllegalStateException: boom", "at A.b(A.kt:1)")
        // A report with an empty error and stack is refused. The single() check below shows that
        // only the first report was stored.
        fails { api.crashReport("android", "1.1.0", "u1", "", "") }
        assertEquals("java.lang.IllegalStateException: boom", BackendServer.crashReports().single()["error"])
    }

    @Test
    fun callTokenForTheInviterAndTheOneWhoAccepts() = runBlocking {
        val ann = backend.emailAccount("ann@example.com")
        val bob = backend.emailAccount("bob@example.com")

        val t = api.invite(ann.imToken, ann.userID)
        // The accepting side joins the inviter's room but gets a token of its own. An unknown room
        // ID fails with "call not found".
        val u = api.accept(bob.imToken, bob.userID, t.roomID)

        assertEquals(t.roomID, u.roomID)
        assertTrue(t.wsUrl.startsWith("wss://localhost:"))
        assertTrue(t.lkToken.isNotEmpty() && u.lkToken != t.lkToken)
        assertEquals("call not found", fails { api.accept(bob.imToken, bob.userID, "room_none") }.message)
        Unit
    }

    @Test
    fun momentsFeedPagesByBefore() = runBlocking {
        val ann = backend.emailAccount("ann@example.com")
        val bob = backend.emailAccount("bob@example.com")
        // A request and its acceptance make the two users friends, which is what brings Bob's
        // posts into Ann's feed below.
        ImServer.addFriend(ann.userID, bob.userID, "")
        ImServer.answerFriend(bob.userID, ann.userID, true, "")
        // Eleven posts, "bob 0" to "bob 10", each with one image URL numbered like its text.
        repeat(11) { api.momentsCreate(bob.imToken, bob.userID, "bob $it", listOf("https://x.example/$it.jpg")) }
        // Ann's own post is created last, so it is the newest, and she likes it herself.
        val liked = api.momentsLike(ann.imToken, ann.userID, api.momentsCreate(ann.imToken, ann.userID, "mine", emptyList()).id)

        val first = api.momentsFeed(ann.imToken, ann.userID)
        // The oldest post on the first page serves as the cursor. "bob 2" closes the first page
        // and does not come back on the second.
        val next = api.momentsFeed(ann.imToken, ann.userID, before = first.posts.last().createdAt)

        assertEquals(listOf(ann.userID), liked.likes.map { it.userID })
        // The feed runs newest first. The first page holds 10 posts: "mine" plus "bob 10" down to
        // "bob 2". That leaves "bob 1" and "bob 0" for the next page, which reports no more.
        assertEquals(listOf("mine") + (10 downTo 2).map { "bob $it" }, first.posts.map { it.content })
        assertTrue(first.hasMore)
        assertEquals(listOf("bob 1", "bob 0"), next.posts.map { it.content })
        assertFalse(next.hasMore)
        assertEquals(listOf("https://x.example/0.jpg"), next.posts.last().images)
    }

    @Test
    fun pollVotesReplaceAndCountPerOption() = runBlocking {
        val ann = backend.emailAccount("ann@example.com")
        val bob = backend.emailAccount("bob@example.com")
        // multi = true lets a voter choose several options at once.
        val id = api.pollCreate(ann.imToken, ann.userID, "Lunch?", listOf("noodles", "rice", "soup"), multi = true)

        api.pollVote(ann.imToken, ann.userID, id, listOf(0))
        api.pollVote(bob.imToken, bob.userID, id, listOf(0, 2))
        // Ann's second vote replaces her first. Counts: noodles 1 (Bob), rice 1 (Ann), soup 2
        // (both). That gives [1, 1, 2] with 2 voters, and Ann's vote is now [1, 2].
        val p = api.pollVote(ann.imToken, ann.userID, id, listOf(1, 2))
        api.pollClose(ann.imToken, ann.userID, id)

        assertEquals(listOf(1, 1, 2), p.counts)
        assertEquals(2, p.totalVoters)
        assertEquals(listOf(1, 2), p.myVote)
        assertTrue(api.pollGet(bob.imToken, bob.userID, id).closed)
        // After pollClose, pollGet reports the poll closed and any new vote is refused.
        assertEquals("poll closed", fails { api.pollVote(bob.imToken, bob.userID, id, listOf(1)) }.message)
    }

    @Test
    fun threadCommentsListAndCount() = runBlocking {
        val ann = backend.emailAccount("ann@example.com", nickname = "Ann")
        api.threadComment(ann.imToken, ann.userID, "m1", "first")
        val second = api.threadComment(ann.imToken, ann.userID, "m1", "second")
        api.threadComment(ann.imToken, ann.userID, "m2", "other")
        // The second comment on m1 is deleted, so m1 lists only "first" and counts 1.
        api.threadDelete(ann.imToken, ann.userID, second.id)

        val list = api.threadList(ann.imToken, ann.userID, "m1")

        assertEquals(listOf("first"), list.map { it.text })
        assertEquals("Ann", list.single().nickname)
        // Every ID asked for gets an entry. m3 has no comments and comes back as 0 rather than
        // being left out.
        assertEquals(mapOf("m1" to 1, "m2" to 1, "m3" to 0), api.threadCounts(ann.imToken, ann.userID, listOf("m1", "m2", "m3")))
    }

    @Test
    fun keysPrivacyAndLastSeenByUser() = runBlocking {
        val ann = backend.emailAccount("ann@example.com")
        val bob = backend.emailAccount("bob@example.com")
        api.keysPublish(bob.imToken, bob.userID, "pub-1", "phone")
        api.presenceBeat(bob.imToken, bob.userID)
        api.presenceBeat(ann.imToken, ann.userID)
        api.privacySet(ann.imToken, ann.userID, mapOf("showLastSeen" to "nobody"))

        assertEquals(listOf(BridgeApi.DeviceKey("phone", "pub-1")), api.keysDevices(ann.imToken, ann.userID, listOf(bob.userID))[bob.userID])
        // Ann published no key, yet her ID still maps to an empty list instead of being absent.
        assertEquals(emptyList<BridgeApi.DeviceKey>(), api.keysDevices(ann.imToken, ann.userID, listOf(ann.userID))[ann.userID])
        assertEquals("nobody", api.privacyGet(bob.imToken, bob.userID, listOf(ann.userID))[ann.userID]!!.levelOf("showLastSeen"))
        // Both users sent a heartbeat, but only Bob comes back. The test relies on Ann's
        // showLastSeen = nobody setting to hide her.
        assertEquals(setOf(bob.userID), api.presenceGet(bob.imToken, bob.userID, listOf(ann.userID, bob.userID)).keys)
    }

    @Test
    fun privacyLevelsWinOverTheFieldsAndANumberCountsAsALevel() = runBlocking {
        val ann = backend.emailAccount("ann@example.com")
        val bob = backend.emailAccount("bob@example.com")
        // showOnline is sent as the number 0, and allowCalls is sent only inside the nested levels
        // map.
        api.privacySet(ann.imToken, ann.userID, mapOf("showOnline" to 0, "levels" to mapOf("allowCalls" to "nobody")))
        val seen = api.privacyGet(bob.imToken, bob.userID, listOf(ann.userID))[ann.userID]!!
        // The numeric 0 is read back as the level "nobody".
        assertEquals("nobody", seen.levelOf("showOnline"))
        assertFalse(seen.allows("allowCalls"))
    }

    @Test
    fun inviteCodeShowsTheGroupWithoutATokenAndJoinsIt() = runBlocking {
        val ann = backend.emailAccount("ann@example.com")
        val bob = backend.emailAccount("bob@example.com")
        val gid = ImServer.createGroup(ann.userID, emptyList(), emptyList(), GroupInfo().apply { groupName = "Hikers"; groupType = 2 }, ann.userID).groupID

        val link = api.inviteCreate(ann.imToken, ann.userID, gid)
        // inviteInfo takes only the code and no token.
        val info = api.inviteInfo(link.code)
        val joined = api.inviteAccept(bob.imToken, bob.userID, link.code)
        api.inviteRevoke(ann.imToken, ann.userID, gid)

        // The link is the backend origin, then /join/, then the code.
        assertEquals("${backend.origin}/join/${link.code}", link.link)
        assertEquals("Hikers" to 1, info.name to info.memberCount)
        assertEquals(gid, joined)
        // usersInGroup returns only those IDs from the list that are members, so Bob shows as
        // joined.
        assertEquals(listOf(bob.userID), ImServer.usersInGroup(gid, listOf(bob.userID)))
        // After inviteRevoke the same code no longer resolves.
        assertEquals("invite link invalid", fails { api.inviteInfo(link.code) }.message)
    }

    @Test
    fun scheduledMessageGoesOutAsItsAuthorWhenDue() = runBlocking {
        val ann = backend.emailAccount("ann@example.com")
        val bob = backend.emailAccount("bob@example.com")
        // Scheduled one hour ahead, to Bob directly, with no group.
        api.scheduleCreate(ann.imToken, ann.userID, bob.userID, null, "good morning", System.currentTimeMillis() + 3_600_000)

        BackendServer.advanceClock(3_600_000)

        assertEquals("sent", api.scheduleList(ann.imToken, ann.userID).single().status)
        val conv = ImServer.conversations(bob.userID).single()
        val last = ImServer.history(bob.userID, conv.conversationID, null, 10).messageList.last()
        // The delivered message sits last in Bob's only conversation, with Ann as sender.
        assertEquals(ann.userID to "good morning", last.sendID to last.textElem.content)
    }

    @Test
    fun translateGivesTheTextItComputes() = runBlocking {
        val ann = backend.emailAccount("ann@example.com")
        assertEquals("[de] good morning", api.aiTranslate(ann.imToken, ann.userID, "good morning", "de"))
    }
}
