/*
 * Drives the chat screen through its long-press message menu and its overflow menu, then checks
 * each outcome where it lands: the peer's history, the server's block list, the group's info, the
 * bridge API or the report store. The rules run in order, backend first, compose second and rig
 * last, and tear down in reverse. The helpers menu, send and bobGot cover the common steps:
 * pressing a bubble and choosing an item, typing into the composer and sending, and polling the
 * peer's history until a predicate holds.
 */
package com.taltetro.app.ui.chat

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.taltetro.app.im.Protocol
import com.taltetro.app.testing.Backend
import com.taltetro.stub.server.BackendServer
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The long-press menu and the chat's own menu, in a chat with bob (and a group with carol), against the stand-ins. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [MainLooperToast::class])
class ChatActionsTest {
    @get:Rule(order = 0) val backend = Backend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * Innermost rule, so its after() leaves the chat while the compose activity and the backend
     * are both still up.
     */
    @get:Rule(order = 2) val rig = ChatRig(backend, compose)
    private lateinit var bob: Backend.Person

    @Before
    fun setUp() {
        rig.signIn()
        bob = rig.person("Bob")
    }

    /**
     * Waits for the bubble, long-presses it and picks item from the menu that opens; both texts
     * must match exactly one node at that moment, or onNodeWithText fails.
     */
    private fun menu(onText: String, item: String) {
        rig.waitForText(onText)
        compose.onNodeWithText(onText).performTouchInput { longClick() }
        compose.onNodeWithText(item).performClick()
    }

    /**
     * Targets the one node that accepts text input; a second text field on screen would make
     * onNode fail.
     */
    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    /**
     * Polls bob's one-to-one history with me until any message matches pred, within the rig's
     * five-second bound.
     */
    private fun bobGot(pred: (io.openim.android.sdk.models.Message) -> Boolean) = rig.await { rig.historyOf(bob).any(pred) }

    @Test
    fun aQuotedReplyReachesThePeerAsAQuote() {
        // Kept so the quote's target can be compared by clientMsgID.
        val asked = rig.textAs(bob, "what time?", to = rig.me)
        rig.open(bob)
        menu("what time?", "Reply")
        rig.waitForText("Reply to Bob")
        send("at noon")
        // The reply must arrive with content type 114, quote text equal to the new text, and a
        // quoted message pointing at the original's clientMsgID.
        bobGot { it.contentType == 114 && it.quoteElem.text == "at noon" && it.quoteElem.quoteMessage.clientMsgID == asked.clientMsgID }
    }

    @Test
    fun anEditedMessageChangesOnBothSides() {
        rig.open(bob)
        send("helo")
        bobGot { it.textElem?.content == "helo" }
        // Read only after bob holds the message, so id is the clientMsgID the edit signal has to
        // name.
        val id = rig.historyOf(bob).last().clientMsgID
        menu("helo", "Edit")
        // Empties the field first, so the sent text is exactly the new one.
        compose.onNode(hasSetTextAction()).performTextClearance()
        send("hello")
        rig.waitForText("hello")
        // The local bubble must show both the new text and the edited marker.
        rig.waitForText("edited")
        // Bob's side gets the edit signal for that message; his chat applies it the same way.
        bobGot { Protocol.parseCustom(it)?.let { c -> c.type == "edit" && c.json.optString("targetClientMsgID") == id && c.json.optString("newText") == "hello" } == true }
    }

    @Test
    fun aRecalledMessageIsGoneOnBothSides() {
        rig.open(bob)
        send("oops")
        bobGot { it.textElem?.content == "oops" }
        menu("oops", "Recall")
        rig.waitForText("You recalled a message", substring = true)
        // The recalled text must leave bob's own stored history, not only this screen.
        rig.await { rig.historyOf(bob).none { it.textElem?.content == "oops" } }
    }

    @Test
    fun deletingAMessageRemovesItHere() {
        rig.textAs(bob, "spam spam", to = rig.me)
        rig.open(bob)
        menu("spam spam", "Delete")
        rig.waitForText("Delete message?")
        // More than one node may read Delete here, so the first is pressed; onNodeWithText would
        // fail on several matches.
        compose.onAllNodesWithText("Delete")[0].performClick()
        rig.waitForText("Message deleted")
        // Checks my own copy of the chat with bob, since the deletion applies to this side.
        rig.await { rig.historyOf(rig.me, with = bob).none { it.textElem?.content == "spam spam" } }
    }

    @Test
    fun aMessageForwardedToAGroupArrivesThere() {
        val carol = rig.person("Carol")
        // carol creates the group through her own SDK client with me as a member, so it exists
        // before the chat opens.
        val g = rig.act<GroupInfo>(carol) { c, cb -> c.groupManager.createGroup(listOf(rig.me.userID), emptyList(), GroupInfo().apply { groupName = "Book club" }, carol.userID, cb) }
        rig.textAs(carol, "welcome", groupID = g.groupID)
        rig.textAs(bob, "read this", to = rig.me)
        rig.open(bob)
        menu("read this", "Forward")
        rig.waitForText("Book club")
        compose.onNodeWithText("Book club").performClick()
        // Success means carol's copy of the group history holds the forwarded text with me as
        // sender.
        rig.await { rig.groupHistory(carol, g.groupID).any { it.textElem?.content == "read this" && it.sendID == rig.me.userID } }
    }

    @Test
    fun aReactionShowsHereAndReachesThePeer() {
        val hi = rig.textAs(bob, "good news", to = rig.me)
        rig.open(bob)
        menu("good news", "❤️")
        // The bubble shows the emoji with a count of one.
        rig.waitForText("❤️ 1")
        bobGot { Protocol.parseReaction(it)?.let { r -> r.targetClientMsgID == hi.clientMsgID && r.emoji == "❤️" } == true }
    }

    @Test
    fun aMessagePinnedInAGroupShowsInThePinnedBarUntilUnpinned() {
        val carol = rig.person("Carol")
        val g = runBlocking { IM.createGroup("Team", rig.me.userID, listOf(carol.userID)) }
        rig.textAs(carol, "launch is friday", groupID = g.groupID)
        rig.open(groupID = g.groupID, title = "Team")
        menu("launch is friday", "Pin")
        rig.waitForText("📌 launch is friday")
        // The pin is stored in the group's ex field on the server; its pinned list must hold
        // exactly this one text.
        assertEquals("launch is friday", Protocol.parseGroupEx(ImServer.groupsInfo(listOf(g.groupID)).single().ex).pinned.single().text)
        compose.onNodeWithContentDescription("Unpin").performClick()
        // Waits for the pinned bar entry to vanish; the server's pinned list must then be empty as
        // well.
        rig.await { compose.onAllNodesWithText("📌 launch is friday").fetchSemanticsNodes().isEmpty() }
        assertTrue(Protocol.parseGroupEx(ImServer.groupsInfo(listOf(g.groupID)).single().ex).pinned.isEmpty())
    }

    @Test
    fun aStarredMessageIsSaved() {
        rig.textAs(bob, "wifi: hunter2", to = rig.me)
        rig.open(bob)
        menu("wifi: hunter2", "Save")
        // The saved entry is found through the bridge API's star list by its snapshot text.
        rig.await { runBlocking { BridgeApi().starList(rig.me.imToken, rig.me.userID) }.any { it.snapshot == "wifi: hunter2" } }
    }

    @Test
    fun translateAndTranscribeShowTheServersResults() {
        rig.textAs(bob, "hola", to = rig.me)
        // A 3000-byte cache file, sent with a duration of 3, serves as the voice clip.
        val clip = File(rig.app.cacheDir, "clip.m4a").apply { writeBytes(ByteArray(3000)) }
        rig.sendAs(bob, ImServer.clientFor(bob.userID).messageManager.createSoundMessageFromFullPath(clip.path, 3), to = rig.me)
        rig.open(bob)
        menu("hola", "Translate")
        // Both results arrive as toasts; MainLooperToast lets them be built on whatever thread the
        // network call returned on.
        rig.await { ShadowToast.getTextOfLatestToast() == "🌐 [en] hola" }
        rig.waitForText("3\"")
        compose.onNodeWithText("3\"").performTouchInput { longClick() }
        compose.onNodeWithText("Transcribe").performClick()
        // The expected size, 3 KB, follows from the 3000-byte clip.
        rig.await { ShadowToast.getTextOfLatestToast() == "📝 Voice message, 3 KB" }
    }

    @Test
    fun searchKeepsOnlyTheMatchingMessages() {
        listOf("apple pie", "banana bread", "apple tart").forEach { rig.textAs(bob, it, to = rig.me) }
        rig.open(bob)
        rig.waitForText("banana bread")
        compose.onNodeWithContentDescription("Search").performClick()
        compose.onNodeWithText("Search messages").performTextInput("apple")
        // Waits until the non-matching message leaves the list; both apple messages must still be
        // there.
        rig.await { compose.onAllNodesWithText("banana bread").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("apple pie").assertExists()
        compose.onNodeWithText("apple tart").assertExists()
    }

    @Test
    fun afterBlockingThePeerTheServerRefusesTheirMessages() {
        rig.open(bob)
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Block user").performClick()
        // Block user opens a confirmation, whose Block button is pressed.
        compose.onNodeWithText("Block").performClick()
        rig.await { ImServer.blockList(rig.me.userID).any { it.userID == bob.userID } }
        // Sending as bob must now fail; runCatching captures the ImError that sendAs throws, and a
        // missing error leaves refused null so the assertion fails.
        val refused = runCatching { rig.textAs(bob, "let me talk", to = rig.me) }.exceptionOrNull() as? ImServer.ImError
        assertEquals(ImServer.ERR_BLOCKED_BY_PEER, refused?.code)
    }

    @Test
    fun aReportedMessageReachesTheServer() {
        val bad = rig.textAs(bob, "buy pills", to = rig.me)
        rig.open(bob)
        menu("buy pills", "Report")
        compose.onNodeWithText("Spam").performClick()
        // The report must be recorded with the message's id, the category in lower case and the
        // reported user.
        rig.await { BackendServer.reports().any { it["msgID"] == bad.clientMsgID && it["category"] == "spam" && it["targetUserID"] == bob.userID } }
    }

    @Test
    fun theAiSummaryOfTheChatShowsInADialog() {
        rig.textAs(bob, "are we meeting tomorrow?", to = rig.me)
        rig.open(bob)
        rig.waitForText("are we meeting tomorrow?")
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("AI summary").performClick()
        // The dialog counts the one incoming message and lists a to-do line for replying to it.
        rig.waitForText("1 messages from Bob")
        rig.waitForText("☐ Reply to Bob: are we meeting tomorrow?")
    }
}
