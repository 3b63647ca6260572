/*
 * Drives the contacts screen as me, while bob and carol act through their own clients on the same
 * backend. Results are checked both on screen and in the server's friend and request lists. setUp
 * creates the three accounts and logs me into IM. Each test first sets up friendships or requests,
 * then calls show to compose the screen with a fresh view model. The screen does not create groups
 * itself: its callback is recorded in created, and tests read the name, member IDs and channel
 * flag it handed on.
 */
package com.taltetro.app.ui.contacts

import android.app.Application
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.im.IM
import com.taltetro.app.testing.Backend
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The Contacts tab with its view model, signed in as "me" against the stand-ins; others act through their clients. */
@RunWith(AndroidJUnit4::class)
class ContactsScreenTest {
    @get:Rule val backend = Backend()
    @get:Rule val compose = createComposeRule()

    private lateinit var me: Backend.Person
    private lateinit var bob: Backend.Person
    private lateinit var carol: Backend.Person
    /**
     * Holds each onCreateGroup call as (name, member IDs, isChannel) in call order. Tests check
     * its size, which catches a group being handed on twice.
     */
    private val created = mutableListOf<Triple<String, List<String>, Boolean>>()

    @Before
    fun signIn() = runBlocking {
        me = backend.emailAccount("me@example.com", nickname = "Me")
        bob = backend.emailAccount("bob@example.com", nickname = "Bob Stone")
        carol = backend.phoneAccount("13800000002", nickname = "Carol Chen")
        IM.init(ApplicationProvider.getApplicationContext<Application>())
        IM.loginIfNeeded(me.userID, me.imToken)
    }

    /**
     * The request note embeds the sender's nickname, so a request from bob reads "hello from Bob
     * Stone".
     */
    private fun request(from: Backend.Person, to: Backend.Person) =
        backend.act<String>(from) { friendshipManager.addFriend(it, to.userID, "hello from ${from.nickname}") }

    /**
     * b accepts a's request, which puts each of them on the other's friend list.
     */
    private fun befriend(a: Backend.Person, b: Backend.Person) {
        request(a, b)
        backend.act<String>(b) { friendshipManager.acceptFriendApplication(it, a.userID, "") }
    }

    /**
     * Builds a new view model on each call, so the screen loads its state from the backend when it
     * is composed.
     */
    private fun show() {
        val vm = ContactsViewModel(me.userID, me.chatToken)
        compose.setContent {
            ContactsScreen(
                vm, onChat = {}, onOpenUser = {},
                onCreateGroup = { name, ids, isChannel -> created += Triple(name, ids, isChannel) },
                myUserID = me.userID, imToken = me.imToken,
            )
        }
    }

    /**
     * Polls for up to 10 s until at least one node's text matches. With substring false the whole
     * text must match.
     */
    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    private fun waitGone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /**
     * Reads the friend list from the server rather than from the screen.
     */
    private fun friendIDs(p: Backend.Person) = ImServer.friendList(p.userID).map { it.userID }

    @Test
    fun acceptingARequestMakesFriendsOnBothSides() {
        request(bob, me)
        show()
        waitFor("Requests (1)")
        compose.onNodeWithText("Requests (1)").performClick()
        waitFor("hello from Bob Stone")
        compose.onNodeWithText("Accept").performClick()

        // Accepting moves bob into Friends and the header count goes to 1. Both server lists must
        // then show the friendship.
        waitFor("Friends (1)")
        compose.onNodeWithText("Friends (1)").performClick()
        waitFor("Bob Stone")
        assertEquals(listOf(bob.userID), friendIDs(me))
        assertEquals(listOf(me.userID), friendIDs(bob))
    }

    @Test
    fun refusingARequestRemovesItAndMakesNoFriend() {
        request(bob, me)
        show()
        waitFor("Requests (1)")
        compose.onNodeWithText("Requests (1)").performClick()
        waitFor("Bob Stone")
        compose.onNodeWithText("Refuse").performClick()

        // After a refusal the header drops its count, leaving plain "Requests". The server then
        // holds neither a pending request nor a friend.
        waitGone("Bob Stone")
        compose.onNodeWithText("Requests").assertExists()
        assertTrue(ImServer.friendRequests(me.userID).isEmpty())
        assertTrue(friendIDs(me).isEmpty())
    }

    @Test
    fun searchingByNicknameAndAddingSendsARequest() {
        show()
        compose.onNodeWithText("Join group / Add friend").performClick()
        // The test expects the lower-case query "chen" to find "Carol Chen" by nickname.
        compose.onNodeWithText("UID / nickname").performTextInput("chen")
        compose.onNodeWithText("Search").performClick()
        waitFor("Carol Chen")
        compose.onNodeWithText("Add").performClick()

        // The request goes out asynchronously, so each poll first lets composition and effects
        // settle, then checks carol's pending requests on the server.
        compose.waitUntil(10_000) { compose.waitForIdle(); ImServer.friendRequests(carol.userID).any { it.fromUserID == me.userID } }
    }

    @Test
    fun deletingAFriendAfterConfirmingRemovesThem() {
        befriend(bob, me)
        show()
        waitFor("Bob Stone")
        // A long-press opens the row menu, and "Delete" then confirms in a second step.
        compose.onNodeWithText("Bob Stone").performTouchInput { longClick() }
        compose.onNodeWithText("Delete friend").performClick()
        compose.onNodeWithText("Delete").performClick()

        waitGone("Bob Stone")
        assertTrue(friendIDs(me).isEmpty())
    }

    @Test
    fun createGroupHandsNameAndPickedFriendsOn() {
        befriend(bob, me)
        befriend(carol, me)
        show()
        waitFor("Friends (2)")
        compose.onNodeWithText("Create group · Multi-select").performClick()
        // The padded name checks trimming: "  Hikers " must arrive as "Hikers".
        compose.onNodeWithText("Group name").performTextInput("  Hikers ")
        // The match is limited to the dialog because the same names also appear in the friend list
        // behind it.
        compose.onNode(hasText("Bob Stone") and hasAnyAncestor(isDialog())).performClick()
        compose.onNode(hasText("Carol Chen") and hasAnyAncestor(isDialog())).performClick()
        // The button label counts the picked friends, 2 here.
        compose.onNodeWithText("Create (2)").performClick()

        compose.waitForIdle()
        assertEquals(1, created.size)
        assertEquals("Hikers", created[0].first)
        assertEquals(setOf(bob.userID, carol.userID), created[0].second.toSet())
        // false marks a group rather than a channel.
        assertEquals(false, created[0].third)
        // The dialog closes once it has handed the group on.
        compose.onNodeWithText("Create (2)").assertDoesNotExist()
    }

    @Test
    fun aChannelNeedsOnlyANameAndIsMarkedAsChannel() {
        show()
        compose.onNodeWithText("Create group · Multi-select").performClick()
        compose.onNodeWithText("Channel").performClick()
        compose.onNodeWithText("Channel name").performTextInput("News")
        // A channel can be created with zero picked members. The call carries an empty list and
        // isChannel true.
        compose.onNodeWithText("Create (0)").performClick()

        compose.waitForIdle()
        assertEquals(listOf(Triple("News", emptyList<String>(), true)), created)
    }

    @Test
    fun profileSheetOfAFriendShowsNameAndCommonGroup() {
        befriend(bob, me)
        // me creates a group that includes bob, so the group is common to both of them.
        backend.act<GroupInfo>(me) { groupManager.createGroup(listOf(bob.userID), emptyList(), GroupInfo().apply { groupName = "Climbers" }, me.userID, it) }
        show()
        waitFor("Bob Stone")
        compose.onNodeWithText("Bob Stone").performTouchInput { longClick() }
        compose.onNodeWithText("View public profile").performClick()

        waitFor("Climbers")
        compose.onNodeWithText("Common groups").assertExists()
        // Bob's name must appear at least twice: once in his list row and once in the profile
        // sheet.
        compose.onAllNodes(hasText("Bob Stone")).fetchSemanticsNodes().let { assertTrue(it.size >= 2) }
    }
}
