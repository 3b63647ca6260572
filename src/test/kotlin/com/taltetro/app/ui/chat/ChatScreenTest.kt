/*
 * Tests the chat screen's core messaging: loading and paging history, sending text, images, files
 * and voice, read and typing indicators, failed-send retry, drafts and call bubbles. The peer's
 * messages are sent through the rig before or after the chat opens, and results are read back from
 * ImServer histories, its stored files, or the activity starts that Robolectric records.
 * WritingMediaRecorder stands in for MediaRecorder so that a recording leaves a real file behind,
 * and pick answers the attach picker with a file URI through the shadow activity. Timing-sensitive
 * steps use the compose main clock or the wall clock, and every wait is bounded.
 */
package com.taltetro.app.ui.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.call.CallManager
import com.taltetro.app.im.IM
import com.taltetro.app.testing.Backend
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File

/** The chat screen's messaging core against the IM and backend stand-ins: history, text, media, voice, typing, retry. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ChatScreenTest.WritingMediaRecorder::class, MainLooperToast::class])
class ChatScreenTest {
    @get:Rule(order = 0) val backend = Backend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule(order = 2) val rig = ChatRig(backend, compose)
    private lateinit var bob: Backend.Person

    /** A recorder that, like the real one, leaves a file where it was told to record. */
    @Implements(MediaRecorder::class)
    class WritingMediaRecorder : ShadowMediaRecorder() {
        /**
         * Writes 4096 bytes after the shadow records the path, so upload code finds a non-empty
         * file; a null path throws at !!.
         */
        @Implementation
        override fun setOutputFile(path: String?) { super.setOutputFile(path); File(path!!).writeBytes(ByteArray(4096) { 7 }) }
    }

    @Before
    fun setUp() {
        rig.signIn()
        bob = rig.person("Bob")
    }

    @Test
    fun openingAChatShowsItsHistoryPagesUpAndMarksItRead() {
        // Sixty messages, more than the 50 of the first page, so old 0 to old 9 are not loaded at
        // first.
        repeat(60) { rig.textAs(bob, "old $it", to = rig.me) }
        val vm = rig.open(bob)
        rig.waitForText("old 59")
        // Opening scrolls to the end again after 100 and 250 ms; page up once that has settled.
        compose.mainClock.advanceTimeBy(400)
        // Those scrolls still end on the last message when reaching the top loaded an older page meanwhile.
        compose.onNodeWithText("old 59").assertExists()
        // The first page holds the newest 50; reaching the top loads the rest above it.
        compose.onAllNodesWithText("old 0").assertCountEquals(0)
        // The first scroll to the top loads the older page until the view model holds all 60; the
        // second reaches the newly inserted top item.
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        rig.await { vm.messages.value.size == 60 }
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        rig.waitForText("old 0")
        // Opening read them: bob's messages are marked read on the server.
        rig.await { rig.historyOf(bob).all { it.isRead } }
    }

    @Test
    fun textTypedAndSentReachesThePeerAndShowsReadOnceTheyReadIt() {
        val vm = rig.open(bob)
        compose.onNode(hasSetTextAction()).performTextInput("hello bob")
        compose.onNodeWithContentDescription("Send").performClick()
        rig.await { rig.historyOf(bob).any { it.textElem?.content == "hello bob" } }
        // The delivered tick shows once bob holds the message.
        rig.waitForDescription("Delivered")
        // Bob reads the chat: the tick turns into "read".
        rig.act<String>(bob) { c, cb -> c.messageManager.markConversationMessageAsRead(vm.convID, cb) }
        rig.waitForDescription("Read")
        compose.onNodeWithText("hello bob").assertExists()
    }

    @Test
    fun aReplyAppearsWhileTheChatIsOpenAndIsRead() {
        rig.open(bob)
        rig.textAs(bob, "are you there?", to = rig.me)
        rig.waitForText("are you there?")
        // With the chat open, the incoming message is marked read on the server; last is the
        // newest in bob's history.
        rig.await { rig.historyOf(bob).last().isRead }
    }

    @Test
    fun thePeersMessageInASharedGroupStaysOutOfThePrivateChat() {
        val gid = runBlocking { IM.createGroup("Team", rig.me.userID, listOf(bob.userID)) }.groupID
        rig.open(bob)
        rig.textAs(bob, "to the team", groupID = gid)
        rig.textAs(bob, "just to you", to = rig.me)
        rig.waitForText("just to you")
        // Checked only after the private message shows, so the group message has had its chance to
        // arrive and must be absent.
        compose.onAllNodesWithText("to the team").assertCountEquals(0)
    }

    @Test
    fun theOtherSidesTypingShowsInTheHeader() {
        val vm = rig.open(bob)
        // Bob's client reports that he is typing in this conversation.
        rig.act<String>(bob) { c, cb -> c.conversationManager.changeInputStates(cb, vm.convID, true) }
        rig.waitForText("typing…")
    }

    @Test
    fun aPickedImageAndFileAreUploadedAndDeliveredAndTheFileOpens() {
        rig.open(bob)
        val png = File(rig.app.cacheDir, "pick.png").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        pick("Photo", Uri.fromFile(png))
        // The server must hold a file under the last path segment of the picture's URL.
        rig.await { rig.historyOf(bob).any { it.contentType == 102 } }
        val img = rig.historyOf(bob).last { it.contentType == 102 }.pictureElem.sourcePicture.url
        assertNotNull(ImServer.file(img.substringAfterLast('/')))
        // Tapping the photo opens the zoomable viewer.
        compose.onNodeWithContentDescription("Photo").performClick()
        rig.waitForDescription("Image preview")
        compose.onNodeWithContentDescription("Image preview").performClick()
        // Tapping the preview closes it again.
        rig.await { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Image preview")).fetchSemanticsNodes().isEmpty() }

        val doc = File(rig.app.cacheDir, "notes.txt").apply { writeText("minutes of the meeting") }
        pick("File", Uri.fromFile(doc))
        rig.await { rig.historyOf(bob).any { it.contentType == 105 } }
        val url = rig.historyOf(bob).last { it.contentType == 105 }.fileElem.sourceUrl
        // The server keeps the file's text exactly as uploaded.
        assertEquals("minutes of the meeting", ImServer.file(url.substringAfterLast('/'))!!.readText())

        // Tapping the file bubble downloads it and hands it to a viewer through the FileProvider.
        val name = rig.historyOf(bob).last { it.contentType == 105 }.fileElem.fileName
        rig.waitForText(name)
        compose.onNodeWithText(name).performClick()
        // Waits for an ACTION_VIEW start, then checks that its data is a content URI from the
        // authority made of the package name plus .provider.
        rig.await { shadowOf(rig.app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val view = shadowOf(rig.app).nextStartedActivity
        assertEquals("content", view.data!!.scheme)
        assertEquals("${rig.app.packageName}.provider", view.data!!.authority)
    }

    @Test
    fun aVoiceMessageHeldOnTheMicArrivesAsSoundWithItsDuration() {
        shadowOf(rig.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        rig.open(bob)
        val mic = compose.onNodeWithContentDescription("Record voice")
        // The finger goes down and stays down; it is lifted later on the stop button that replaces
        // the mic.
        mic.performTouchInput { down(center) }
        rig.waitForText("Recording", substring = true)
        // The recorder measures the clip on the wall clock; hold for just over a second.
        val t0 = System.currentTimeMillis()
        // Busy-waits until at least 1,100 ms have passed on the wall clock, so the clip measures
        // at least one second.
        compose.waitUntil(3_000) { System.currentTimeMillis() - t0 >= 1_100 }
        compose.onNodeWithContentDescription("Stop and send").performTouchInput { up() }
        rig.await { rig.historyOf(bob).any { it.contentType == 103 } }
        val sound = rig.historyOf(bob).last { it.contentType == 103 }.soundElem
        // The bubble shows the duration followed by a quote mark.
        assertTrue(sound.duration >= 1)
        assertNotNull(ImServer.file(sound.sourceUrl.substringAfterLast('/')))
        rig.waitForText("${sound.duration}\"")
    }

    @Test
    fun aLockedRecordingIsDroppedWhenTheChatCloses() {
        shadowOf(rig.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        rig.open(bob)
        compose.onNodeWithContentDescription("Record voice").performTouchInput { down(center) }
        rig.waitForText("Recording", substring = true)
        val stop = compose.onNodeWithContentDescription("Stop and send")
        // Dragging up by 100 dp locks the recording, so lifting the finger afterwards does not
        // send it.
        stop.performTouchInput { moveBy(Offset(0f, -100.dp.toPx())) }
        rig.waitForText("Recording (locked)", substring = true)
        stop.performTouchInput { up() }
        rig.shown.value = false
        // Leaving stops the recorder and throws the unsent clip away.
        rig.await { rig.app.cacheDir.listFiles()!!.none { it.name.startsWith("voice_") } }
        // Nothing from the recording may have been sent.
        assertTrue(rig.historyOf(bob).none { it.contentType == 103 })
    }

    @Test
    fun aMessageRefusedByTheServerShowsFailedAndRetrySendsIt() {
        // Bob blacklists me, so the server refuses the send and the bubble offers a retry.
        rig.act<String>(bob) { c, cb -> c.friendshipManager.addBlacklist(cb, rig.me.userID) }
        rig.open(bob)
        compose.onNode(hasSetTextAction()).performTextInput("let me in")
        compose.onNodeWithContentDescription("Send").performClick()
        rig.waitForDescription("Not sent, tap to retry")
        // Bob lifts the block before the retry, so the second attempt can succeed.
        rig.act<String>(bob) { c, cb -> c.friendshipManager.removeBlacklist(cb, rig.me.userID) }
        compose.onNodeWithContentDescription("Not sent, tap to retry").performClick()
        rig.await { rig.historyOf(bob).any { it.textElem?.content == "let me in" } }
        // The failed marker must disappear once the retry succeeds.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescriptionCount("Not sent, tap to retry") == 0 }
    }

    @Test
    fun anUnsentDraftIsKeptWhenTheChatClosesAndIsBackWhenItOpensAgain() {
        rig.open(bob)
        compose.onNode(hasSetTextAction()).performTextInput("half a thought")
        rig.shown.value = false
        // Closing the chat stores the unsent text as the conversation's draft on the server.
        rig.await { runBlocking { IM.oneConversation(bob.userID, 1) }.draftText == "half a thought" }
        // The chat opens again with the draft it was opened with the first time (none).
        rig.shown.value = true
        rig.waitForText("half a thought")
    }

    @Test
    fun aCallICancelShowsItsBubbleInTheOpenChat() {
        // CallManager is bound to me before the chat opens, so a call can be placed.
        CallManager.bind(rig.app, rig.me.userID, rig.me.imToken)
        rig.open(bob)
        CallManager.startCall(bob.userID, bob.nickname, "audio")
        // Waits for a room ID before ending, so the call counts as started when it is cancelled.
        rig.await { CallManager.call.value?.roomID != null }
        CallManager.endCall()
        rig.waitForText("Call cancelled")
    }

    @Test
    fun thePeersRingingSignalShowsNoBubble() {
        rig.open(bob)
        // A ringing invite sent as a custom call signal, followed by a plain text; once the text
        // shows, no bubble may read [Message].
        val invite = JSONObject().put("taltetroSignal", "invite").put("roomID", "r1").put("callType", "audio").put("from", bob.userID)
        rig.sendAs(bob, ImServer.clientFor(bob.userID).messageManager.createCustomMessage(invite.toString(), "", "taltetro-call"), to = rig.me)
        rig.textAs(bob, "pick up", to = rig.me)
        rig.waitForText("pick up")
        compose.onAllNodesWithText("[Message]").assertCountEquals(0)
    }

    /** Opens the attach sheet, taps [tile] and answers the picker with [uri]. */
    private fun pick(tile: String, uri: Uri) {
        compose.onNodeWithContentDescription("Attach").performClick()
        compose.onNodeWithContentDescription(tile).performClick()
        compose.waitForIdle()
        val activity = shadowOf(compose.activity)
        // The picker must have been started for a result with ACTION_GET_CONTENT; it is answered
        // with RESULT_OK and the URI as its data.
        val started = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        activity.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Counts matching nodes without asserting, so a wait can poll until the count drops to zero.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithContentDescriptionCount(d: String) =
        onAllNodes(androidx.compose.ui.test.hasContentDescription(d)).fetchSemanticsNodes().size
}
