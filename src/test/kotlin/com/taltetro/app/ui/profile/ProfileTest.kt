/*
 * Drives the Me tab of the app launched by AppLaunch, signed in as app.me, and checks that each
 * action reaches the in-process servers and the screen. The covered actions are saving a nickname,
 * uploading an avatar, switching the language, storing a privacy level, unblocking, logging out,
 * signing in as another account, and deleting the account. Every test opens the tab through
 * openMe, which waits until the profile has loaded. Checks wait on server state (ImServer,
 * BackendServer, BridgeApi) as well as on screen text.
 */
package com.taltetro.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.core.AppState
import com.taltetro.app.core.KeepAliveService
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.data.ChatApi
import com.taltetro.app.im.IM
import com.taltetro.app.testing.AppLaunch
import com.taltetro.stub.server.BackendServer
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Me tab, signed in on the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class ProfileTest {
    @get:Rule val app = AppLaunch()
    private val compose get() = app.compose

    /**
     * The first wait shows the Me tab displays the signed-in user. The second wait means later
     * steps that clear or match the nickname field find it filled.
     */
    private fun openMe() {
        compose.onNodeWithText(L10n.t("tabMe")).performClick()
        app.waitForText("ID: ${app.me.userID}")
        // The profile has loaded once the nickname field holds my name.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("Me")).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Matching on a click action skips plain text with the same label. Scrolling first reaches
     * rows below the 760dp-high screen.
     */
    private fun tap(label: String) = compose.onNode(hasText(label) and hasClickAction()).performScrollTo().performClick()

    @Test
    fun theSavedNicknameShowsOnTheServerAndOnScreen() {
        openMe()
        compose.onNode(hasSetTextAction() and hasText("Me")).performTextClearance()
        // Once cleared, the field no longer holds "Me", so it is found by its set-text action
        // alone; onNode fails if more than one editable node matches.
        compose.onNode(hasSetTextAction()).performTextInput("Annie")
        tap(L10n.t("save"))
        // Waiting on the IM server first shows the save went through, not just that the field
        // shows the typed text.
        compose.waitUntil(10_000) { ImServer.selfInfo(app.me.userID).nickname == "Annie" }
        app.waitForText("Annie")
        app.screenshot("profile")
    }

    @Test
    fun anUploadedAvatarBecomesTheFaceUrl() {
        openMe()
        compose.onNodeWithText("M").performClick()
        // Tapping "M" started an activity for a result. This is the request the picker's answer
        // must be matched to.
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        val photo = File(app.context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers that request with RESULT_OK and a file Uri, as if the 64x64 PNG written above
        // had been picked.
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // orEmpty treats a not-yet-set faceURL as no match. A match means the image was uploaded
        // to the backend's /files/ path and that URL was saved as the face URL.
        compose.waitUntil(10_000) { ImServer.selfInfo(app.me.userID).faceURL.orEmpty().startsWith(BackendServer.origin + "/files/") }
    }

    @Test
    fun switchingTheLanguageRelabelsTheTabs() {
        openMe()
        tap(L10n.t("langZh"))
        app.waitForText(L10n.t("tabChats", L10n.LANG_ZH))
        app.waitForText(L10n.t("tabMe", L10n.LANG_ZH))
        // This label belongs to the profile's own rows, so it shows those were relabelled as well
        // as the tab bar.
        app.waitForText(L10n.t("levelEveryone", L10n.LANG_ZH))
    }

    @Test
    fun aPrivacyLevelIsStoredAndOthersSeeByIt() {
        val bob = app.backend.emailAccount("bob@example.com")
        val api = BridgeApi()
        // Waiting until Bob's presence lookup returns something means the empty result checked at
        // the end comes from the privacy change, not from presence being unavailable yet.
        compose.waitUntil(10_000) { runBlocking { api.presenceGet(bob.imToken, bob.userID, listOf(app.me.userID)) }.isNotEmpty() }
        openMe()
        // The second row of levels is "last seen".
        compose.onAllNodesWithText(L10n.t("levelNobody"))[1].performScrollTo().performClick()
        // Checks the backend stored the level before asking again, so the presence check runs
        // against the new setting.
        compose.waitUntil(10_000) { BackendServer.privacy(app.me.userID)["showLastSeen"] == "nobody" }
        assertTrue(runBlocking { api.presenceGet(bob.imToken, bob.userID, listOf(app.me.userID)) }.isEmpty())
    }

    @Test
    fun aBlockedUserListedHereCanBeUnblocked() {
        val bob = app.backend.emailAccount("bob@example.com", nickname = "Bob")
        // The block is set on the IM server before opening the tab, so the list loads with Bob
        // already in it.
        ImServer.block(app.me.userID, bob.userID)
        openMe()
        app.waitForText("Bob")
        tap(L10n.t("unblock"))
        compose.waitUntil(10_000) { ImServer.blockList(app.me.userID).isEmpty() }
        // The row disappearing from the screen is checked separately from the server-side block
        // list emptying.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Bob").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun logoutReturnsToTheLoginScreenWithImSignedOutAndTheKeepAliveServiceStopped() {
        openMe()
        tap(L10n.t("logout"))
        app.waitForText(L10n.t("account"))
        assertFalse(IM.isLoggedIn(app.me.userID))
        assertEquals("", AppState.myUserID)
        // Robolectric's Application shadow hands back the most recent stopService intent. Its
        // component must be KeepAliveService.
        val stopped = shadowOf(app.context as android.app.Application).nextStoppedService
        assertEquals(KeepAliveService::class.java.name, stopped.component!!.className)
    }

    @Test
    fun anotherAccountSignedInAfterALogoutGetsItsOwnMoments() {
        runBlocking { BridgeApi().momentsCreate(app.me.imToken, app.me.userID, "for my eyes", emptyList()) }
        val bob = app.backend.emailAccount("bob@example.com", nickname = "Bob")
        // Started again, the app's Moments feed holds the new post.
        app.restart()
        app.waitForTabs()
        compose.onNodeWithText(L10n.t("tabMoments")).performClick()
        app.waitForText("for my eyes")
        compose.onNodeWithText(L10n.t("tabChats")).performClick()
        openMe()
        tap(L10n.t("logout"))
        app.waitForText(L10n.t("account"))
        // Each login field is found by its own label text together with a set-text action, so
        // other text with the same words isn't typed into.
        compose.onNode(hasSetTextAction() and hasText(L10n.t("account"))).performTextInput(bob.account)
        compose.onNode(hasSetTextAction() and hasText(L10n.t("password"))).performTextInput(bob.password)
        tap(L10n.t("login"))
        app.waitForTabs()
        compose.onNodeWithText(L10n.t("tabMoments")).performClick()
        // Bob's nickname appearing shows the feed has loaded for Bob, so the absence checked next
        // isn't just an empty, unloaded list.
        app.waitForText("Bob")
        assertTrue(compose.onAllNodesWithText("for my eyes").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun deletingTheAccountRemovesItAndLogsOutAndAFailureStays() {
        openMe()
        val delete = L10n.tr("注销账号", "Delete account")
        val confirm = L10n.tr("确认注销", "Delete")
        // Inside AppLaunch.offline the deletion must fail. The wait needs attempts() above zero
        // and the latest toast to begin with the failure text.
        AppLaunch.offline { attempts ->
            tap(delete)
            compose.onNode(hasText(confirm) and hasClickAction()).performClick()
            compose.waitUntil(10_000) { attempts() > 0 && ShadowToast.getTextOfLatestToast()?.startsWith(L10n.t("deleteAccountFail")) == true }
        }
        // After the offline block the ID line still shows, so the failed deletion kept the user
        // signed in.
        app.waitForText("ID: ${app.me.userID}")

        tap(delete)
        compose.onNode(hasText(confirm) and hasClickAction()).performClick()
        app.waitForText(L10n.t("account"))
        // runCatching turns the exception from logging in with the deleted account's credentials
        // into a failure result.
        assertTrue(runCatching { runBlocking { ChatApi().login("me@example.com", app.me.password) } }.isFailure)
    }
}
