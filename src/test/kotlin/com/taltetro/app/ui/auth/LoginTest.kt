package com.taltetro.app.ui.auth

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Session
import com.taltetro.app.testing.AppLaunch
import com.taltetro.stub.server.BackendServer
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The login screen on a first start, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class LoginTest {
    /**
     * With no stored session the app opens on the login form, and AppLaunch does not wait for the
     * tabs at the start.
     */
    @get:Rule val app = AppLaunch(signedIn = false)
    private val compose get() = app.compose

    /**
     * A field is matched by its label and by accepting text; scrolling first lets fields below the
     * visible area be reached.
     */
    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextInput(text)

    /**
     * Requiring a click action keeps this from matching a field or plain text that shows the same
     * label.
     */
    private fun tap(label: String) = compose.onNode(hasText(label) and hasClickAction()).performScrollTo().performClick()

    /** Opens the registration form and has a code mailed to [email]. */
    private fun registrationCode(email: String): String {
        tap(L10n.t("registerLink"))
        type(L10n.t("email"), email)
        tap(L10n.t("sendCode"))
        app.waitForText(L10n.t("codeSent"))
        return app.backend.lastCode(email)!!
    }

    @Test
    fun logInWithAPhoneNumber() {
        // The account is typed as the bare number, exactly as it was created.
        app.backend.phoneAccount("13800000001", password = "pw-bob-1")
        app.screenshot("login")
        type(L10n.t("account"), "13800000001")
        type(L10n.t("password"), "pw-bob-1")
        tap(L10n.t("login"))
        app.waitForTabs()
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysOnTheForm() {
        app.backend.emailAccount("ann@example.com", password = "pw-ann-1")
        type(L10n.t("account"), "ann@example.com")
        type(L10n.t("password"), "not-it")
        tap(L10n.t("login"))
        // The error is the server's own text, not an L10n string, so it is matched as a literal.
        app.waitForText("password incorrect")
        // The account field is still present, so the form was not left.
        compose.onNode(hasSetTextAction() and hasText(L10n.t("account"))).assertExists()
    }

    @Test
    fun registerWithTheMailedCodeAndLandSignedIn() {
        val code = registrationCode("new@example.com")
        type(L10n.t("verifyCode"), code)
        type(L10n.t("password"), "pw-new-1")
        type(L10n.t("nickname"), "Newton")
        tap(L10n.t("registerLogin"))
        app.waitForTabs()
        // The stored session holds the new userID, and the IM server's profile shows the nickname
        // from the form went through registration.
        val me = runBlocking { Session(app.context).load() }!!
        assertEquals("Newton", ImServer.selfInfo(me.userID).nickname)
    }

    @Test
    fun aWrongOrExpiredCodeShowsItsError() {
        val code = registrationCode("new@example.com")
        // Always differs from the mailed code: if that code is 000000 this types 111111, otherwise
        // 000000.
        type(L10n.t("verifyCode"), if (code == "000000") "111111" else "000000")
        type(L10n.t("password"), "pw-new-1")
        type(L10n.t("nickname"), "Newton")
        tap(L10n.t("registerLogin"))
        app.waitForText(L10n.t("errCodeWrong"))

        BackendServer.advanceClock(11 * 60_000L)
        // performTextInput adds to the text already there, so the wrong code is cleared first.
        compose.onNode(hasSetTextAction() and hasText(L10n.t("verifyCode"))).performTextClearance()
        type(L10n.t("verifyCode"), code)
        tap(L10n.t("registerLogin"))
        app.waitForText(L10n.t("errCodeExpired"))
    }

    @Test
    fun resetThePasswordWithACodeAndLogInWithTheNewOne() {
        app.backend.emailAccount("ann@example.com", password = "pw-old-1")
        tap(L10n.t("forgotPassword"))
        type(L10n.t("email"), "ann@example.com")
        tap(L10n.t("sendCode"))
        app.waitForText(L10n.t("codeSent"))
        type(L10n.t("verifyCode"), app.backend.lastCode("ann@example.com")!!)
        type(L10n.t("newPassword"), "pw-new-1")
        tap(L10n.t("resetAndLogin"))
        app.waitForTabs()

        // Opens the Me tab to reach logout; the session made by the reset is left through the app
        // itself.
        compose.onNodeWithText(L10n.t("tabMe")).performClick()
        tap(L10n.t("logout"))
        // The account field's label appearing again shows the app is back on the login form.
        app.waitForText(L10n.t("account"))
        type(L10n.t("account"), "ann@example.com")
        type(L10n.t("password"), "pw-new-1")
        tap(L10n.t("login"))
        app.waitForTabs()
    }

    @Test
    fun theCountdownShowsAfterSendingACodeAndTheButtonWaits() {
        registrationCode("new@example.com")
        // resendIn is a format string; its text before the first % matches the changing countdown
        // label as a substring, and that button must be disabled.
        compose.onNode(hasClickAction() and hasText(L10n.t("resendIn").substringBefore("%"), substring = true)).assertIsNotEnabled()
    }
}
