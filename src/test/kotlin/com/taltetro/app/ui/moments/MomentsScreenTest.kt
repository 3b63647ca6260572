/*
 * Drives the moments feed as Mia, whose friends bob and carol post, like and comment through the
 * bridge. Tests check both the rendered feed and the feed the bridge returns. setUp creates three
 * accounts, makes bob and carol Mia's friends and logs Mia into IM. post and feed call the bridge
 * directly under runBlocking, so a test can seed posts before show composes the screen with a
 * fresh view model. Tests then work through the post menu, the comment and composer dialogs,
 * paging and media previews, waiting up to 5 s for text to appear or vanish.
 */
package com.taltetro.app.ui.moments

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.taltetro.app.testing.Backend
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Moments tab with its view model, signed in as Mia against the stand-ins; her friends post through the bridge. */
@RunWith(AndroidJUnit4::class)
class MomentsScreenTest {
    @get:Rule val backend = Backend()
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val bridge = BridgeApi()
    private lateinit var me: Backend.Person
    private lateinit var bob: Backend.Person
    private lateinit var carol: Backend.Person

    @Before
    fun signIn() = runBlocking {
        me = backend.emailAccount("mia@example.com", nickname = "Mia")
        bob = backend.emailAccount("bob@example.com", nickname = "Bob Stone")
        carol = backend.emailAccount("carol@example.com", nickname = "Carol Chen")
        befriend(bob); befriend(carol)
        IM.init(app)
        IM.loginIfNeeded(me.userID, me.imToken)
    }

    /**
     * p sends the request and Mia accepts it, which makes p's posts reach Mia's feed.
     */
    private fun befriend(p: Backend.Person) {
        backend.act<String>(p) { friendshipManager.addFriend(it, me.userID, "hi") }
        backend.act<String>(me) { friendshipManager.acceptFriendApplication(it, p.userID, "") }
    }

    /**
     * Returns the created post; its id lets another person comment on it.
     */
    private fun post(p: Backend.Person, text: String, images: List<String> = emptyList()) =
        runBlocking { bridge.momentsCreate(p.imToken, p.userID, text, images) }

    /**
     * Reads Mia's feed by default. The tests treat its first entry as the newest post.
     */
    private fun feed(p: Backend.Person = me) = runBlocking { bridge.momentsFeed(p.imToken, p.userID).posts }

    private fun show() = compose.setContent { MomentsScreen(MomentsViewModel(me.userID, me.imToken)) }

    /**
     * Counts nodes whose text matches; with substring false the whole text must match.
     */
    private fun count(text: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().size

    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(5_000) { count(text, substring) > 0 }

    private fun waitGone(text: String) = compose.waitUntil(5_000) { count(text) == 0 }

    /**
     * Matches only inside a dialog, because labels such as "Send" or "Delete" can also appear on
     * the page behind it.
     */
    private fun inDialog(text: String): SemanticsNodeInteraction = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    /**
     * Gives the node's vertical position in root coordinates; a smaller value means it sits higher
     * on screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    /** Opens the "…" menu of the only post on screen. */
    private fun openMenu() = compose.onNodeWithContentDescription("Like/Comment").performClick()

    @Test
    fun friendsPostsShowNewestFirstUnderOwnCover() {
        post(bob, "hiking today")
        post(carol, "new recipe")
        show()
        waitFor("new recipe")
        // Mia's own name on the cover shows that the header has loaded.
        waitFor("Mia")
        assertTrue(top("new recipe") < top("hiking today"))
        // carol's name appears exactly once, so her post is not rendered twice.
        assertEquals(1, count("Carol Chen"))
    }

    /**
     * Runs on a 900dp-tall screen configuration.
     */
    @Test
    @Config(qualifiers = "h900dp")
    fun publishedPostWithTextAndImageAppearsAtTheTop() {
        post(bob, "older post")
        // A 64-byte file is returned as the picked image; its length is checked on the server at
        // the end of the test.
        val picked = File(app.cacheDir, "beach.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        show()
        waitFor("older post")
        compose.onNodeWithContentDescription("New post").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("at the beach")
        compose.onNodeWithText("Add photos").performClick()
        val activity = shadowOf(compose.activity)
        // The shadow records the picker intent instead of launching it. Feeding back RESULT_OK
        // with the file's Uri completes the pick.
        val pick = activity.nextStartedActivityForResult
        activity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Sending waits until the composer shows the uploaded media.
        compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("Uploaded media")).fetchSemanticsNodes().isNotEmpty() }
        inDialog("Send").performClick()

        // With no dialog left, the composer has closed after a successful publish.
        compose.waitUntil(5_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        waitFor("at the beach")
        assertTrue(top("at the beach") < top("older post"))
        val mine = feed().first()
        assertEquals("at the beach", mine.content)
        assertEquals(1, mine.images.size)
        // The last path segment of the image URL names the stored file, and its 64 bytes show that
        // the upload carried the picked file.
        assertEquals(64L, ImServer.file(mine.images[0].substringAfterLast('/'))?.length())
    }

    @Test
    fun aFailedPublishKeepsTheComposerAndItsDraft() {
        show()
        waitFor("No moments yet")
        compose.onNodeWithContentDescription("New post").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("will not go out")
        // Revoking Mia's tokens makes the publish call fail with "token invalid".
        ImServer.revokeTokens(me.userID)
        inDialog("Send").performClick()

        // "Add photos" still showing means the composer stayed open.
        waitFor("Add photos")
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast())
        inDialog("will not go out").assertExists()
        // bob's feed stays empty, so the post never went out.
        assertTrue(feed(bob).isEmpty())
    }

    @Test
    fun likeShowsTheLikerAndUndoRemovesThem() {
        post(bob, "sunset")
        show()
        waitFor("sunset"); waitFor("Mia")
        openMenu()
        compose.onNodeWithText("Like").performClick()
        // Mia's name now shows twice: once on the cover and once in the post's likes.
        compose.waitUntil(5_000) { count("Mia") == 2 }
        assertEquals(listOf(me.userID), feed().single().likes.map { it.userID })

        openMenu()
        compose.onNodeWithText("Undo").performClick()
        // Undo brings the count back to the cover alone, and the bridge must list no likes.
        compose.waitUntil(5_000) { count("Mia") == 1 }
        assertTrue(feed().single().likes.isEmpty())
    }

    @Test
    fun theMenuClosesWhenTappedAgain() {
        post(bob, "one post")
        show()
        waitFor("one post")
        openMenu()
        waitFor("Like")
        openMenu()
        // A second tap on the same button closes the menu.
        waitGone("Like")
    }

    @Test
    fun aCommentAppearsUnderThePostAndItsAuthorDeletesIt() {
        post(bob, "new bike")
        show()
        waitFor("new bike")
        openMenu()
        compose.onNodeWithText("Comment").performClick()
        inDialog("Comments").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("looks fast")
        inDialog("Send").performClick()
        waitFor("looks fast")
        assertEquals(listOf("looks fast"), feed().single().comments.map { it.text })

        // Tapping her own comment offers Delete, which removes the comment on screen and on the
        // bridge.
        compose.onNodeWithText("looks fast").performClick()
        inDialog("Delete").performClick()
        waitGone("looks fast")
        assertTrue(feed().single().comments.isEmpty())
    }

    @Test
    fun tappingAFriendsCommentRepliesToThem() {
        val p = post(bob, "guess where")
        // carol comments on bob's post through the bridge, addressing it by the id that post
        // returned.
        runBlocking { bridge.momentsComment(carol.imToken, carol.userID, p.id, "Paris?") }
        show()
        waitFor("Paris?")
        compose.onNodeWithText("Paris?").performClick()
        // Tapping a friend's comment opens a reply dialog titled with that friend's name.
        inDialog("Reply Carol Chen").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("close!")
        inDialog("Send").performClick()
        waitFor("Reply Carol Chen: close!")
        // The reply is stored after the comment it answers, with the "Reply Carol Chen: " prefix
        // as part of its text.
        assertEquals(listOf("Paris?", "Reply Carol Chen: close!"), feed().single().comments.map { it.text })
    }

    @Test
    fun deletingOwnPostRemovesIt() {
        post(bob, "bob stays")
        post(me, "my typo")
        show()
        waitFor("my typo")
        // Only Mia's own post offers Delete, so a single match is expected; the dialog then asks
        // for confirmation.
        compose.onNodeWithText("Delete").performClick()
        inDialog("Delete").performClick()
        waitGone("my typo")
        assertEquals(listOf("bob stays"), feed().map { it.content })
    }

    @Test
    fun reachingTheEndLoadsTheNextPage() {
        repeat(12) { post(bob, "post ${it + 1}") }
        show()
        waitFor("post 12")
        // With an exact match, "post 12" and "post 10" do not count, so zero means the oldest post
        // was not on the first page.
        assertEquals(0, count("post 1"))
        val list = compose.onNode(hasScrollAction())
        // Scrolls to the item keyed "__more" at the end of the list, which is expected to fetch
        // the next page.
        list.performScrollToKey("__more")
        // performScrollToNode throws until a matching node exists, so runCatching turns it into a
        // poll for the loaded page.
        compose.waitUntil(5_000) { runCatching { list.performScrollToNode(hasText("post 1")) }.isSuccess }
        // post 2 must be reachable as well, so the next page holds more than the single oldest
        // post.
        list.performScrollToNode(hasText("post 2"))
    }

    @Test
    fun aFriendsPostSinceTheLastVisitShowsTheNewCount() {
        post(bob, "before the visit")
        val visit = mutableIntStateOf(1)
        // key(visit) discards the screen and the view model built inside it whenever visit
        // changes, which stands for leaving the tab and coming back.
        compose.setContent { key(visit.intValue) { MomentsScreen(MomentsViewModel(me.userID, me.imToken)) } }
        waitFor("before the visit")
        assertEquals(0, count("new updates", substring = true))

        post(carol, "while away")
        // Mia's own post is left out of the count, so only carol's counts: "1 new updates".
        post(me, "my own does not count")
        visit.intValue = 2
        waitFor("my own does not count")
        waitFor("1 new updates")
        // Tapping the notice clears it.
        compose.onNodeWithText("1 new updates").performClick()
        waitGone("1 new updates")
    }

    @Test
    fun authorOpensTheirProfile() {
        post(bob, "about me")
        show()
        waitFor("about me")
        compose.onNodeWithText("Bob Stone").performClick()
        // The profile dialog is expected to show bob's userID.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(bob.userID) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anImageOpensInAPreview() {
        val image = ImServer.store(File(app.cacheDir, "pic.jpg").apply { writeBytes(ByteArray(16)) }, "pic.jpg")
        post(bob, "look", listOf(image))
        show()
        waitFor("look")
        compose.onNodeWithContentDescription("Photo").performClick()
        // The preview must open inside a dialog.
        compose.onNode(hasContentDescription("Image preview") and hasAnyAncestor(isDialog())).assertExists()
    }

    @Test
    fun aVideoIsFetchedAndPlayedInADialog() {
        // Stores a 300-byte clip on the server, and the post refers to it by the returned URL.
        val video = ImServer.store(File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(300) { 7 }) }, "clip.mp4")
        post(bob, "watch", listOf(video))
        show()
        waitFor("watch")
        compose.onNodeWithContentDescription("Play video").performClick()
        // An indeterminate spinner inside the dialog shows the fetch is running; it goes away once
        // the download ends.
        val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate) and hasAnyAncestor(isDialog())
        compose.onNode(isDialog()).assertExists()
        compose.waitUntil(5_000) { compose.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
        // The download lands in the cache directory as a dl_-prefixed .mp4 holding the full 300
        // bytes.
        assertTrue(app.cacheDir.listFiles().orEmpty().any { it.name.startsWith("dl_") && it.name.endsWith(".mp4") && it.length() == 300L })
        // No toast shown means no error was reported.
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
