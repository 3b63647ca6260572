/*
 * Drives the conversation list as me, while bob and carol send messages and create groups through
 * their own clients. message turns the SDK's callback-style send into a suspending call within
 * timed's 5-second limit, so tests can seed conversations before or after composing the screen.
 * show composes the screen with a fresh view model and records in opened whatever conversation the
 * screen opens. Tests act through long-press menus, search and dialogs. They then check the screen
 * and server state: conversations, group members, archived sets and saved items.
 */
package com.taltetro.app.ui.conversations

import android.app.Application
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.core.Credentials
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.taltetro.app.testing.Backend
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The Chats tab with its view model, signed in as "me" against the stand-ins; others act through their clients. */
@RunWith(AndroidJUnit4::class)
class ConversationsScreenTest {
    @get:Rule val backend = Backend()
    @get:Rule val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var me: Backend.Person
    private lateinit var bob: Backend.Person
    private lateinit var carol: Backend.Person
    /**
     * Set by the screen's onOpen callback; it stays null until a conversation is opened.
     */
    private var opened: ConversationInfo? = null

    @Before
    fun signIn() = runBlocking {
        me = backend.emailAccount("me@example.com", nickname = "Me")
        bob = backend.emailAccount("bob@example.com", nickname = "Bob Stone")
        carol = backend.phoneAccount("13800000002", nickname = "Carol Chen")
        IM.init(app)
        IM.loginIfNeeded(me.userID, me.imToken)
    }

    /**
     * Fails with a timeout instead of hanging the test when a callback never fires.
     */
    private fun <T> timed(block: suspend () -> T): T = runBlocking { withTimeout(5_000) { block() } }

    /** [from] sends [text] to me. */
    private fun message(from: Backend.Person, text: String): Message = timed {
        val client = backend.actAs(from.userID)
        // Resumes with the sent message on success, or throws ImError with the SDK's code. The
        // returned clientMsgID and sendTime are used later by the saved-message test.
        suspendCancellableCoroutine { c ->
            client.messageManager.sendMessage(object : OnMsgSendCallback {
                override fun onError(code: Int, error: String?) { c.resumeWithException(ImServer.ImError(code, error.orEmpty())) }
                override fun onSuccess(message: Message) { c.resume(message) }
            }, client.messageManager.createTextMessage(text), me.userID, null, OfflinePushInfo())
        }
    }

    private fun show() {
        val vm = ConversationsViewModel()
        compose.setContent { ConversationsScreen(vm, Credentials(me.userID, me.imToken, me.chatToken, me.nickname), onOpen = { opened = it }) }
    }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun waitGone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /**
     * Gives the node's top edge in root coordinates; a smaller value means the row sits higher on
     * screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /**
     * A long-press opens the row's menu, and the item is then clicked by its exact label.
     */
    private fun menu(row: String, item: String) {
        compose.onNodeWithText(row).performTouchInput { longClick() }
        compose.onNodeWithText(item).performClick()
    }

    /**
     * Finds my one-to-one conversation with that person on the server; first throws if there is
     * none.
     */
    private fun myConversation(with: Backend.Person) = ImServer.conversations(me.userID).first { it.userID == with.userID }

    @Test
    fun aMessageShowsItsConversationWithTextAndUnreadCountAndOpensIt() {
        show()
        message(bob, "are we still on for friday?")
        waitFor("are we still on for friday?")
        compose.onNodeWithText("Bob Stone").assertExists()
        // One unread message from bob is expected to show as the badge "1".
        compose.onNodeWithText("1").assertExists()

        compose.onNodeWithText("Bob Stone").performClick()
        // Tapping the row must hand onOpen the conversation the server holds for me and bob.
        assertEquals(myConversation(bob).conversationID, opened?.conversationID)
    }

    @Test
    fun pinningMovesAConversationAboveNewerOnes() {
        message(bob, "first")
        message(carol, "second")
        show()
        waitFor("second")
        // carol's message is newer, so her row starts above bob's.
        assertTrue(top("Carol Chen") < top("Bob Stone"))

        menu("Bob Stone", "Pin")
        // Pinning must lift bob above the newer conversation on screen and also set isPinned on
        // the server.
        compose.waitUntil(10_000) { top("Bob Stone") < top("Carol Chen") }
        assertTrue(myConversation(bob).isPinned)
    }

    @Test
    fun muteMarksTheRowAndArchiveMovesItToTheArchivedFolderForThisUser() {
        message(bob, "hi")
        show()
        waitFor("Bob Stone")
        menu("Bob Stone", "Mute")
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Muted")).fetchSemanticsNodes().isNotEmpty() }
        // The test expects the server to hold receive option 2 for the muted conversation.
        assertEquals(2, myConversation(bob).recvMsgOpt)

        menu("Bob Stone", "Archive")
        waitGone("Bob Stone")
        compose.onNodeWithText("Archived").performClick()
        waitFor("Bob Stone")
        // Archiving is stored per user: my set holds exactly this conversation, while bob's stays
        // empty.
        assertEquals(setOf(myConversation(bob).conversationID), loadArchived(app, me.userID))
        assertTrue(loadArchived(app, bob.userID).isEmpty())

        menu("Bob Stone", "Unarchive")
        waitGone("Bob Stone")
        // Unarchiving empties my set again, and the row leaves the Archived folder.
        assertTrue(loadArchived(app, me.userID).isEmpty())
    }

    @Test
    fun deleteRemovesTheConversationAndItsMessages() {
        message(bob, "delete me")
        show()
        waitFor("delete me")
        menu("Bob Stone", "Delete chat")

        waitGone("Bob Stone")
        // Deleting must remove the conversation from the server, not just hide the row.
        assertTrue(ImServer.conversations(me.userID).none { it.userID == bob.userID })
    }

    @Test
    fun theSearchQueryFiltersByName() {
        message(bob, "hi from bob")
        message(carol, "hi from carol")
        show()
        waitFor("hi from carol")
        // The icon and the field share the label "Search chats": the icon is matched by content
        // description and the field by its text.
        compose.onNodeWithContentDescription("Search chats").performClick()
        compose.onNodeWithText("Search chats").performTextInput("caro")

        // "caro" matches only carol's name, so bob's row drops out of the list.
        waitGone("Bob Stone")
        compose.onNodeWithText("Carol Chen").assertExists()
    }

    @Test
    fun discoverFindsAPublishedGroupAndJoiningOpensIt() {
        // bob creates the group with carol as a member. me is not in it, so joining has to add me.
        val group = timed {
            suspendCancellableCoroutine<GroupInfo> { c ->
                backend.actAs(bob.userID).groupManager.createGroup(listOf(carol.userID), emptyList(), GroupInfo().apply { groupName = "Hikers Club" }, bob.userID,
                    object : OnBase<GroupInfo> {
                        override fun onError(code: Int, error: String?) { c.resumeWithException(ImServer.ImError(code, error.orEmpty())) }
                        override fun onSuccess(data: GroupInfo) { c.resume(data) }
                    })
            }
        }
        // Publishes the group to the directory with a description, so the discover search can find
        // it.
        timed { BridgeApi().directoryPublish(bob.imToken, bob.userID, group.groupID, "Weekend hikes") }
        show()
        // Under the test dispatcher a dialog can miss a result that lands while it first composes, so the
        // test searches once the dialog stands, as a person would.
        compose.onNodeWithContentDescription("Discover groups").performClick()
        compose.onNodeWithText("Group name").performTextInput("hikers")
        compose.onNodeWithText("Search").performClick()
        waitFor("Hikers Club")
        compose.onNodeWithText("Join").performClick()

        // Joining is expected to open the group's conversation through onOpen. Calling waitForIdle
        // on each poll lets the join's effects run.
        compose.waitUntil(10_000) { compose.waitForIdle(); opened != null }
        assertEquals(group.groupID, opened?.groupID)
        assertEquals(listOf(me.userID), ImServer.usersInGroup(group.groupID, listOf(me.userID)))
    }

    @Test
    fun aStarredMessageShowsInSavedAndCanBeRemoved() {
        val m = message(bob, "remember the milk")
        timed {
            // Saves bob's message directly through the bridge, keyed by its clientMsgID and my
            // conversation ID.
            BridgeApi().starAdd(me.imToken, me.userID, BridgeApi.StarItem(
                clientMsgID = m.clientMsgID, conversationID = myConversation(bob).conversationID,
                senderNickname = "Bob Stone", contentType = 101, snapshot = "remember the milk", sendTime = m.sendTime,
            ))
        }
        show()
        compose.onNodeWithContentDescription("Saved Messages").performClick()
        // Refresh reloads the saved list from the bridge.
        compose.onNodeWithText("Refresh").performClick()
        // The match is limited to the dialog because the same text also shows as the last message
        // on bob's row.
        val saved = hasText("remember the milk") and hasAnyAncestor(isDialog())
        compose.waitUntil(10_000) { compose.onAllNodes(saved).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Remove").performClick()

        compose.waitUntil(10_000) { compose.onAllNodes(saved).fetchSemanticsNodes().isEmpty() }
        // Removal must empty the saved list on the bridge as well as on screen.
        assertTrue(timed { BridgeApi().starList(me.imToken, me.userID) }.isEmpty())
    }

    @Test
    fun aFailedActionIsShownToThePerson() {
        message(bob, "hi")
        show()
        waitFor("Bob Stone")
        // After logout the next SDK action fails, and the screen is expected to show that failure
        // as a toast.
        timed { IM.logout() }
        menu("Bob Stone", "Pin")

        compose.waitUntil(10_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast()?.contains("not logged in") == true }
    }
}
