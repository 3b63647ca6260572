/*
 * Compose tests of the whole app launched and signed in, with Bob created in the AppLaunch block
 * before the app starts. Each test acts through deep links, restarts, lifecycle moves or
 * server-side actions by Bob. It then waits on on-screen text, server records, posted
 * notifications or screenshot pixels. The app's timers run on the Compose main clock and are moved
 * by advance. The backend's own clock is moved separately with BackendServer.advanceClock, so
 * time-based tests move both. The screen size qualifier keeps layouts, and so screenshot
 * coordinates, fixed.
 */
package com.taltetro.app

import android.app.NotificationManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.testing.AppLaunch
import com.taltetro.app.testing.Backend
import com.taltetro.stub.server.BackendServer
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app's start, signed in on the backend stand-in: what Root and MainFlow hold together. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class MainActivityTest {
    /**
     * Set inside the AppLaunch block, so it is filled before the first test body reads it.
     */
    private lateinit var bob: Backend.Person
    @get:Rule val app = AppLaunch { bob = backend.emailAccount("bob@example.com", nickname = "Bob") }
    private val compose get() = app.compose
    /**
     * The sign-in form is recognised by this label; its absence is how tests tell that a session
     * is active.
     */
    private val loginForm get() = L10n.t("account")

    /**
     * onAllNodesWithText matches whole text by default, so a node only containing the text
     * elsewhere does not count.
     */
    private fun hasNoText(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    /** Lets the app's own timers (the deep-link poll, the 60 s refreshes) run on the test clock. */
    private fun advance(ms: Long) = compose.mainClock.advanceTimeBy(ms)

    private fun sendAsBob(text: String) {
        // Sends from Bob's own IM client to the app's user, with no group, ignoring the result.
        val client = ImServer.clientFor(bob.userID)
        ImServer.send(client, client.messageManager.createTextMessage(text), app.me.userID, null) {}
    }

    @Test
    fun aSignedInPersonLandsOnChatsAndARestartRestoresTheSession() {
        app.screenshot("chats")
        assertTrue(hasNoText(loginForm))
        // The restart builds the activity again, so the session must come back from storage rather
        // than memory.
        app.restart()
        app.waitForTabs()
        assertTrue(hasNoText(loginForm))
    }

    @Test
    fun aRejectedTokenLogsOut() {
        // Once the app's tokens are rejected, the app has to return to the sign-in form.
        ImServer.revokeTokens(app.me.userID)
        app.waitForText(loginForm)
    }

    @Test
    fun aJoinLinkOpensTheJoinDialogAndJoiningOpensTheGroupChat() {
        val group = ImServer.createGroup(bob.userID, emptyList(), emptyList(), GroupInfo().apply { groupName = "Hikers" }, bob.userID)
        // The join code comes from the bridge as Bob's share link would, for the group Bob owns.
        val code = runBlocking { BridgeApi().inviteCreate(bob.imToken, bob.userID, group.groupID) }.code
        app.open("taltetro://join/$code")
        // Lets the app's deep-link poll timer fire on the test clock so the link is picked up.
        advance(500)
        app.waitForText("Hikers")
        // Text alone also matches the dialog's title; requiring a click action picks the button.
        compose.onNode(hasText(L10n.tr("加入群聊", "Join Group")) and hasClickAction()).performClick()
        // The chat screen animates without end: frames go on by hand from here.
        compose.mainClock.autoAdvance = false
        // Each poll moves frames 100 ms by hand. The chat is open when the tab label is gone and
        // the group name shows.
        compose.waitUntil(10_000) { advance(100); hasNoText(L10n.t("tabChats")) && !hasNoText("Hikers") }
        // Checks the join on the server's member list, not just on screen.
        assertTrue(app.me.userID in ImServer.groupMembers(group.groupID, 0, 0, 100).map { it.userID })
        app.screenshot("group-chat")
        compose.onNode(hasContentDescription(L10n.tr("返回", "Back"))).performClick()
        // Back must lead to the tab screen again.
        compose.waitUntil(10_000) { advance(100); !hasNoText(L10n.t("tabChats")) }
    }

    @Test
    fun anAddUserLinkStartsTheAppAndSendsAFriendRequest() {
        // A cold start carrying the link, unlike the open call in the join test.
        app.restart("taltetro://adduser/${bob.userID}")
        app.waitForText(L10n.tr("添加好友", "Add Friend"))
        compose.onNode(hasText(L10n.tr("发送申请", "Send Request")) and hasClickAction()).performClick()
        // Done when Bob's pending requests hold one from the app's user.
        compose.waitUntil(10_000) { ImServer.friendRequests(bob.userID).any { it.fromUserID == app.me.userID } }
    }

    @Test
    fun theUpdateDialogAppearsOnlyForANewerVersion() {
        val offer = L10n.tr("发现新版本 1.2.0", "New version 1.2.0 available")
        // Same version code as the build: no dialog is expected.
        BackendServer.publishUpdate(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)
        app.restart()
        app.waitForTabs()
        // waitUntil throws when the text never shows within 2 s, so isFailure is the pass
        // condition here.
        assertTrue(runCatching { compose.waitUntil(2_000) { !hasNoText(L10n.tr("发现新版本 ${BuildConfig.VERSION_NAME}", "New version ${BuildConfig.VERSION_NAME} available")) } }.isFailure)

        // A code one higher must bring up the offer with the published name.
        BackendServer.publishUpdate(BuildConfig.VERSION_CODE + 1, "1.2.0")
        app.restart()
        app.waitForText(offer)
    }

    @Test
    fun aMessageInTheBackgroundPostsANotificationAndOneInTheForegroundDoesNot() {
        val nm = shadowOf(app.context.getSystemService(NotificationManager::class.java))
        sendAsBob("seen on screen")
        // Confirms the first message was shown while the app was in the foreground.
        app.waitForText("seen on screen", substring = true)
        // Stopping the activity puts the app in the background for the next message.
        app.scenario.moveToState(Lifecycle.State.CREATED)
        sendAsBob("while away")
        compose.waitUntil(10_000) { nm.allNotifications.isNotEmpty() }
        // single also proves the foreground message posted nothing. The title is Bob's nickname.
        val n = nm.allNotifications.single()
        assertEquals("Bob", n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        assertEquals("while away", n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun theHeartbeatUpdatesLastSeenOnTheServer() {
        // Bob's view of the app user's last-seen time, with 0 when the server has none.
        val seen = { runBlocking { BridgeApi().presenceGet(bob.imToken, bob.userID, listOf(app.me.userID)) }[app.me.userID] ?: 0L }
        compose.waitUntil(10_000) { seen() > 0 }
        val first = seen()
        // The server clock gives the next heartbeat a later time; the Compose clock fires the
        // app's 60 s timer that sends it.
        BackendServer.advanceClock(60_000)
        advance(60_000)
        compose.waitUntil(10_000) { seen() > first }
    }

    private fun befriendBobWhoPosts(text: String) {
        // A request from Bob, accepted by the app's user, makes them friends before Bob posts.
        ImServer.addFriend(bob.userID, app.me.userID, "hi")
        ImServer.answerFriend(app.me.userID, bob.userID, true, "")
        runBlocking { BridgeApi().momentsCreate(bob.imToken, bob.userID, text, emptyList()) }
    }

    @Test
    fun aFriendsNewPostLightsTheMomentsDotAndOpeningTheTabShowsIt() {
        befriendBobWhoPosts("Summit!")
        // Fires the app's 60 s refresh so it sees Bob's post.
        advance(60_000)
        compose.waitUntil(10_000) { momentsDotShown() }
        compose.onNodeWithText(L10n.t("tabMoments")).performClick()
        app.waitForText("Summit!")
    }

    @Test
    @Config(qualifiers = "w320dp-h760dp")
    fun aCommentOnAFriendsPostIsAskedForInTheAppsLanguage() {
        befriendBobWhoPosts("Summit!")
        // Started again, the app's Moments feed holds the new post.
        app.restart()
        app.waitForTabs()
        compose.onNodeWithText(L10n.t("tabMoments")).performClick()
        app.waitForText("Summit!")
        // The labels below are expected in English.
        compose.onNodeWithContentDescription("Like/Comment").performClick()
        compose.onNodeWithText("Comment").performClick()
        app.waitForText("Write your comment or reply...")
        compose.onNode(hasText("Cancel") and hasClickAction()).performClick()
    }

    /** The badge is a dot in the error colour at the Moments tab's icon. */
    private fun momentsDotShown(): Boolean {
        // The unmerged tree is needed to reach the icon's own description. Window bounds match the
        // screenshot's pixel grid.
        val icon = compose.onNode(hasContentDescription(L10n.t("tabMoments")), useUnmergedTree = true).fetchSemanticsNode().boundsInWindow
        val shot = app.screenshot("moments-dot")
        val danger = android.graphics.Color.rgb(0xFF, 0x3B, 0x30)
        // Searches from 8 px above the icon to 16 px past its right edge, clipped to the bitmap,
        // for one pixel of exactly danger's colour.
        return (icon.top.toInt() - 8..icon.bottom.toInt()).any { y ->
            (icon.left.toInt()..icon.right.toInt() + 16).any { x ->
                x in 0 until shot.width && y in 0 until shot.height && shot.getPixel(x, y) == danger
            }
        }
    }
}
