package com.taltetro.app.ui.chat

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.core.Config.CHANNEL_EX
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.taltetro.app.im.Protocol
import com.taltetro.app.testing.Backend
import com.taltetro.stub.server.BackendServer
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.SetGroupMemberInfo
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The group panel and the group extras, in a group of me (owner), carol and dave, against the stand-ins. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [MainLooperToast::class])
class ChatGroupTest {
    @get:Rule(order = 0) val backend = Backend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule(order = 2) val rig = ChatRig(backend, compose)
    private lateinit var carol: Backend.Person
    private lateinit var dave: Backend.Person
    private lateinit var gid: String

    @Before
    fun setUp() {
        rig.signIn()
        carol = rig.person("Carol")
        dave = rig.person("Dave")
        // Me is passed as owner and the other two as members, so the panel's owner controls are
        // available.
        gid = runBlocking { IM.createGroup("Team", rig.me.userID, listOf(carol.userID, dave.userID)) }.groupID
    }

    /**
     * Reads the group afresh on each call; single() fails unless exactly one group comes back.
     */
    private fun group() = ImServer.groupsInfo(listOf(gid)).single()

    private fun openPanel(): ChatViewModel {
        val vm = rig.open(groupID = gid, title = "Team")
        // Tapping the title opens the panel; waiting for Edit announcement makes sure the dialog
        // is shown before a test acts in it.
        compose.onNodeWithText("Team").performClick()
        rig.waitForText("Edit announcement")
        return vm
    }

    /**
     * Matches only a text field inside a dialog, so the composer under the panel is never picked.
     */
    private val inPanel = hasSetTextAction() and hasAnyAncestor(isDialog())

    // The panel is a long dialog that Robolectric lays out past the screen's edge, so its rows are
    // pressed through their semantics actions rather than by touch.
    private fun tap(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun renameAndAnnouncementReachTheOtherMembers() {
        openPanel()
        tap("Rename")
        // Replacement rather than input, because the field starts with the current name.
        compose.onNode(inPanel).performTextReplacement("Dream Team")
        tap("Save")
        rig.await { group().groupName == "Dream Team" }
        tap("Edit announcement")
        compose.onNode(inPanel).performTextInput("Standup at 10")
        tap("Save")
        rig.await { ImServer.groupsInfo(listOf(gid)).single().notification == "Standup at 10" }
        // Also read through carol's own client, so the announcement has reached another member and
        // not only the server.
        assertEquals("Standup at 10", rig.act<List<GroupInfo>>(carol) { c, cb -> c.groupManager.getGroupsInfo(cb, listOf(gid)) }.single().notification)
    }

    @Test
    fun muteAllStopsAMemberFromSending() {
        openPanel()
        // onNode needs exactly one toggleable node, the mute-all switch; a second toggle would
        // make it fail.
        compose.onNode(androidx.compose.ui.test.isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        rig.await { group().status == ImServer.GROUP_MUTED }
        // carol's send must fail, and the captured ImError must carry ERR_GROUP_MUTED.
        val refused = runCatching { rig.textAs(carol, "can I talk?", groupID = gid) }.exceptionOrNull() as? ImServer.ImError
        assertEquals(ImServer.ERR_GROUP_MUTED, refused?.code)
    }

    @Test
    fun slowModeSetInThePanelHoldsAMembersSecondMessageBack() {
        val vm = openPanel()
        // Choosing 10s must leave slowModeSec 10 in the group's ex field on the server.
        tap("10s")
        rig.await { Protocol.parseGroupEx(group().ex).slowModeSec == 10 }
        // Carol takes the group over; now I am a member under slow mode.
        rig.act<String>(rig.me) { c, cb -> c.groupManager.transferGroupOwner(cb, gid, carol.userID) }
        // Closes the panel, then loadGroup makes the view model fetch the group again and see my
        // new role.
        Espresso.pressBack()
        vm.loadGroup()
        // Waits until my role is below ROLE_ADMIN, so the slow-mode limit applies to me.
        rig.await { vm.myRole.value < ImServer.ROLE_ADMIN }
        compose.onNode(hasSetTextAction()).performTextInput("one")
        compose.onNodeWithContentDescription("Send").performClick()
        // The first message goes through and reaches carol.
        rig.await { rig.groupHistory(carol, gid).any { it.textElem?.content == "one" } }
        compose.onNode(hasSetTextAction()).performTextInput("two")
        // The second message within the 10 seconds brings up the wait notice in the composer.
        rig.waitForText("🐢 Slow mode: wait", substring = true)
        compose.onNodeWithContentDescription("Send").performClick()
        // Send is pressed anyway; once idle, carol must not hold the second message.
        compose.waitForIdle()
        assertTrue(rig.groupHistory(carol, gid).none { it.textElem?.content == "two" })
    }

    @Test
    fun aChannelStaysAChannelWhenItsAdminSetsSlowMode() {
        // Marks the group as a channel by writing CHANNEL_EX into its ex before the panel opens.
        runBlocking { IM.setGroupEx(gid, CHANNEL_EX) }
        val vm = openPanel()
        tap("10s")
        rig.await { Protocol.parseGroupEx(vm.groupInfo.value?.ex).slowModeSec == 10 }
        assertTrue(vm.isChannel())
        // Setting slow mode rewrites ex, yet the channel flag must survive both in the view model
        // and on the server.
        assertTrue(Protocol.parseGroupEx(group().ex).channel)
    }

    @Test
    fun aMemberMadeAdminMayPostWhenTheChannelOpensAgain() {
        val news = ImServer.createGroup(carol.userID, listOf(rig.me.userID), emptyList(), GroupInfo().apply { groupName = "News" }, carol.userID).groupID
        rig.act<String>(carol) { c, cb -> c.groupManager.setGroupInfo(GroupInfo().apply { groupID = news; ex = CHANNEL_EX }, cb) }
        rig.open(groupID = news, title = "News")
        rig.waitForText("Only admins can post in this channel")
        // Takes the chat off screen while carol makes me admin, then shows it again; the banner
        // must be gone, so the screen has to pick up the new role when it returns.
        rig.shown.value = false
        compose.waitForIdle()
        rig.act<String>(carol) { c, cb -> c.groupManager.setGroupMemberInfo(SetGroupMemberInfo().apply { groupID = news; userID = rig.me.userID; roleLevel = ImServer.ROLE_ADMIN }, cb) }
        rig.shown.value = true
        rig.await { compose.onAllNodesWithText("Only admins can post in this channel").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun textTypedAfterPickingAMentionFollowsTheName() {
        rig.open(groupID = gid, title = "Team")
        // The partial mention @ca lets the member suggestions offer Carol.
        compose.onNode(hasSetTextAction()).performTextInput("see you @ca")
        compose.onNodeWithText("Carol").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("ok?")
        compose.onNodeWithContentDescription("Send").performClick()
        // Expected text: the full name, one space, then the typed text, so picking the mention
        // appends a trailing space.
        rig.await { rig.groupHistory(carol, gid).any { it.textElem?.content == "see you @Carol ok?" } }
    }

    @Test
    fun pickingAMemberWhoseNameHoldsADollarSignInsertsThatName() {
        // The nickname holds a dollar sign, escaped in the Kotlin literal, which must reach the
        // composer unchanged.
        val cash = backend.emailAccount("cash@example.com", nickname = "Ca\$h")
        runBlocking { IM.inviteToGroup(gid, listOf(cash.userID)) }
        rig.open(groupID = gid, title = "Team")
        compose.onNode(hasSetTextAction()).performTextInput("pay @ca")
        compose.onNodeWithText("Ca\$h").performClick()
        // The field must read the prefix, the literal name and a trailing space.
        compose.onNode(hasSetTextAction()).assert(hasText("pay @Ca\$h "))
    }

    @Test
    fun removingAMemberTakesThemOutOnTheServer() {
        openPanel()
        // Long-press through semantics, since the panel runs past the screen edge.
        compose.onNodeWithText("Dave").performSemanticsAction(SemanticsActions.OnLongClick)
        compose.onNodeWithText("Remove from group").performClick()
        rig.await { ImServer.usersInGroup(gid, listOf(dave.userID)).isEmpty() }
    }

    @Test
    fun theInviteLinksCodeLetsAnotherUserJoin() {
        openPanel()
        tap("Generate")
        rig.waitForText("/join/", substring = true)
        // Takes the link's text from the first node containing /join/; the code is whatever
        // follows its last slash.
        val link = compose.onAllNodesWithText("/join/", substring = true).fetchSemanticsNodes().first()
            .config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text
        val erin = rig.person("Erin")
        // erin, outside the group, accepts with that code through the bridge API, which must
        // answer with this group's id; the server must then list her as a member.
        assertEquals(gid, runBlocking { BridgeApi().inviteAccept(erin.imToken, erin.userID, link.substringAfterLast('/')) })
        assertEquals(listOf(erin.userID), ImServer.usersInGroup(gid, listOf(erin.userID)))
    }

    @Test
    fun aPollVotedByTwoMembersShowsTheCounts() {
        rig.open(groupID = gid, title = "Team")
        compose.onNodeWithContentDescription("Attach").performClick()
        compose.onNodeWithContentDescription("Poll").performClick()
        rig.waitForText("📊 Create Poll")
        // The fields are found by their label text together with the text-input action.
        compose.onNode(hasSetTextAction() and hasText("Question")).performTextInput("Lunch?")
        compose.onNode(hasSetTextAction() and hasText("Option 1")).performTextInput("Pizza")
        compose.onNode(hasSetTextAction() and hasText("Option 2")).performTextInput("Sushi")
        compose.onNodeWithText("Create poll").performClick()
        rig.await { rig.groupHistory(carol, gid).any { Protocol.parseCustom(it)?.type == "poll" } }
        // The poll id comes from the custom payload of the last message in carol's history; !!
        // fails if that message is not a custom one.
        val pollID = Protocol.parseCustom(rig.groupHistory(carol, gid).last())!!.json.optString("pollID")
        // carol votes for index 1, the second option.
        runBlocking { BridgeApi().pollVote(carol.imToken, carol.userID, pollID, listOf(1)) }
        rig.waitForText("○ Sushi")
        // My vote for Pizza makes two voters in all, and my choice shows as a filled circle.
        compose.onNodeWithText("○ Pizza").performClick()
        rig.waitForText("2 voted")
        rig.waitForText("● Pizza")
    }

    @Test
    fun aScheduledMessageIsSentAtItsTimeAndACancelledOneIsNot() {
        rig.open(groupID = gid, title = "Team")
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Scheduled messages").performClick()
        compose.onNode(hasSetTextAction() and hasText("Message content")).performTextInput("coffee break")
        compose.onNodeWithText("＋ Schedule message").performClick()
        rig.waitForText("Pending (1)")
        compose.onNode(hasSetTextAction() and hasText("Message content")).performTextInput("never mind")
        compose.onNodeWithText("＋ Schedule message").performClick()
        rig.waitForText("Pending (2)")
        // Cancels the entry at index 1; the test then expects coffee break to be the one still
        // pending.
        compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Cancel scheduled message"))[1].performClick()
        // The bridge API's schedule list must count one pending entry.
        rig.await { runBlocking { BridgeApi().scheduleList(rig.me.imToken, rig.me.userID) }.count { it.status == "pending" } == 1 }
        rig.waitForText("Pending (1)")
        // Advances the backend clock by 11 minutes (11 × 60,000 ms), and the remaining entry must
        // then go out.
        BackendServer.advanceClock(11 * 60_000L)
        rig.await { rig.groupHistory(carol, gid).any { it.textElem?.content == "coffee break" } }
        // The cancelled entry must never reach the group.
        assertTrue(rig.groupHistory(carol, gid).none { it.textElem?.content == "never mind" })
    }

    @Test
    fun aCommentOnAGroupMessageShowsItsCount() {
        rig.textAs(carol, "release notes are up", groupID = gid)
        rig.open(groupID = gid, title = "Team")
        rig.waitForText("release notes are up")
        compose.onNodeWithText("release notes are up").performTouchInput { longClick() }
        compose.onNodeWithText("Comments").performClick()
        rig.waitForText("No comments yet")
        compose.onNode(hasSetTextAction() and hasText("Write a comment…")).performTextInput("great work")
        compose.onNodeWithContentDescription("Send comment").performClick()
        rig.waitForText("great work")
        compose.onNodeWithText("Close").performClick()
        // After closing the sheet, the bubble shows a count of one comment.
        rig.waitForText("💬 1 comments")
    }

    @Test
    fun aContactCardArrivesAndAddFriendSendsTheRequest() {
        // Me and carol become friends first; the contact picker is then expected to list her.
        rig.act<String>(rig.me) { c, cb -> c.friendshipManager.addFriend(cb, carol.userID, "hi") }
        rig.act<String>(carol) { c, cb -> c.friendshipManager.acceptFriendApplication(cb, rig.me.userID, "ok") }
        rig.open(groupID = gid, title = "Team")
        compose.onNodeWithContentDescription("Attach").performClick()
        compose.onNodeWithContentDescription("Contact").performClick()
        rig.waitForText("Carol")
        compose.onNodeWithText("Carol").performClick()
        // The card arrives as a custom message of type contact carrying carol's userID, checked in
        // dave's history.
        rig.await { rig.groupHistory(dave, gid).any { Protocol.parseCustom(it)?.let { c -> c.type == "contact" && c.json.optString("userID") == carol.userID } == true } }
        // Dave shares Erin's card; adding her from it sends her a friend request.
        val erin = rig.person("Erin")
        // Builds by hand the custom payload the app reads as a card, with taltetroType contact and
        // erin's id and name.
        rig.sendAs(dave, ImServer.clientFor(dave.userID).messageManager.createCustomMessage(
            JSONObject().put("taltetroType", "contact").put("userID", erin.userID).put("nickname", "Erin").put("faceURL", "").toString(), "", ""), groupID = gid)
        rig.waitForText("Erin")
        // Add friend on the card must leave a friend request from me to erin on the server.
        compose.onNodeWithText("Add friend").performClick()
        rig.await { ImServer.friendRequests(erin.userID).any { it.fromUserID == rig.me.userID } }
    }
}
