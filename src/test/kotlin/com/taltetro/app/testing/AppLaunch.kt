package com.taltetro.app.testing

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.taltetro.app.MainActivity
import com.taltetro.app.core.Credentials
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Session
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts the app as a person does (contract 5): the backend stand-in runs and is reset, then MainActivity
 * starts from its launcher intent (or from [link]); [restart] starts it again, from the launcher or from a tapped link, and
 * [open] hands a link to the running app.
 *
 *     @get:Rule val app = AppLaunch()                    // signed in (stored session), on the Chats tab
 *     @get:Rule val app = AppLaunch(signedIn = false)    // a first start: the login screen
 *     @get:Rule val app = AppLaunch { bob = backend.emailAccount("bob@example.com") }
 *
 * [before] runs on the stand-in just before the start. [me] is the person signed in, an e-mail account
 * made on the stand-in; [backend] makes more accounts, reads mailed codes and acts as other users;
 * [compose] drives the screens; [screenshot] draws them (under `@GraphicsMode(GraphicsMode.Mode.NATIVE)`).
 */
class AppLaunch(
    private val signedIn: Boolean = true,
    private val link: String? = null,
    private val before: AppLaunch.() -> Unit = {},
) : TestRule {
    val context: Context = ApplicationProvider.getApplicationContext()
    val backend = Backend()
    lateinit var scenario: ActivityScenario<MainActivity>
        private set
    private lateinit var launched: Intent
    private val launch = object : ExternalResource() {
        override fun before() { start(link) }
        override fun after() {
            // A screen that animates without end would keep the closing activity from ever idling.
            compose.mainClock.autoAdvance = false
            close()
        }
    }
    val compose: AndroidComposeTestRule<ExternalResource, MainActivity> = AndroidComposeTestRule(launch) {
        var activity: MainActivity? = null
        scenario.onActivity { a -> activity = a }
        activity!!
    }
    lateinit var me: Backend.Person
        private set

    override fun apply(base: Statement, description: Description): Statement {
        val started = object : Statement() {
            override fun evaluate() {
                if (signedIn) waitForTabs()
                base.evaluate()
            }
        }
        val signIn = object : Statement() {
            override fun evaluate() {
                if (signedIn) {
                    me = backend.emailAccount("me@example.com", nickname = "Me")
                    runBlocking { Session(context).save(Credentials(me.userID, me.imToken, me.chatToken, "")) }
                }
                before()
                // A new process: AndroidViewModelFactory keeps the first Application it met in a static,
                // which a test run shares, and would give view models an earlier test's Application.
                ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
                    .apply { isAccessible = true }.set(null, null)
                compose.apply(started, description).evaluate()
            }
        }
        return backend.apply(signIn, description)
    }

    /** Waits for the tabs, closing the notification guide that the first signed-in start shows. */
    fun waitForTabs() {
        waitForText(L10n.t("tabChats"))
        val gotIt = L10n.tr("知道了", "Got it", "知道了")
        if (compose.onAllNodesWithText(gotIt).fetchSemanticsNodes().isNotEmpty()) compose.onNodeWithText(gotIt).performClick()
    }

    /** The app closed and started again, from the launcher or from a tapped [link]. */
    fun restart(link: String? = null) {
        close()
        start(link)
    }

    private fun start(link: String?) {
        launched = launchIntent(context, link)
        scenario = ActivityScenario.launch(launched)
    }

    /** The scenario knows its activity by the intent it started with, which a link handed in by [open] replaces. */
    private fun close() {
        scenario.onActivity { it.intent = launched }
        scenario.close()
    }

    /** A link tapped elsewhere while the app runs: Android hands it to the running activity. */
    fun open(link: String) {
        scenario.onActivity { a ->
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(a, launchIntent(context, link))
        }
    }

    /** Waits (at most [timeoutMs] of real time, for the stand-ins' threads) until [text] is on screen. */
    fun waitForText(text: String, substring: Boolean = false, timeoutMs: Long = 10_000) {
        compose.waitUntil(timeoutMs) {
            compose.onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Every text on screen, dialogs included, in drawing order. */
    fun texts(): List<String> =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { n -> n.config[SemanticsProperties.Text].map { it.text } }

    /**
     * The screen as a person sees it: every Compose root window (the activity, then dialogs, each centred
     * over a scrim), drawn in software into one bitmap and written to target/screenshots/[name].png.
     */
    fun screenshot(name: String): Bitmap {
        compose.waitForIdle()
        val windows = compose.onAllNodes(isRoot()).fetchSemanticsNodes()
            .map { (it.root as ViewRootForTest).view.rootView }.distinct()
        lateinit var bitmap: Bitmap
        compose.runOnUiThread {
            val screen = windows.first()
            bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            windows.forEachIndexed { i, w ->
                canvas.save()
                if (i > 0) {
                    canvas.drawColor(Color.argb(0x80, 0, 0, 0))
                    canvas.translate((screen.width - w.width) / 2f, (screen.height - w.height) / 2f)
                }
                w.draw(canvas)
                canvas.restore()
            }
        }
        File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
            .outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    companion object {
        /**
         * Runs [block] with the network down for java.net's connections (BridgeApi's): each one fails at
         * the proxy selector, and [attempts] counts them.
         */
        fun <T> offline(block: (attempts: () -> Int) -> T): T {
            val saved = ProxySelector.getDefault()
            val count = AtomicInteger()
            ProxySelector.setDefault(object : ProxySelector() {
                override fun select(uri: URI): List<Proxy> { count.incrementAndGet(); throw ConnectException("network is unreachable") }
                override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
            })
            try { return block { count.get() } } finally { ProxySelector.setDefault(saved) }
        }

        /** What the launcher sends, or what a tapped [link] sends: both resolved by the manifest. */
        fun launchIntent(context: Context, link: String?): Intent =
            if (link == null) context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
    }
}
