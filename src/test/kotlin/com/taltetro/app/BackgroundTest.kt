/*
 * Exercises app work that needs no screen: crash upload at start, the keep-alive service, and push
 * token and message handling. Every test works against the Backend rule's server and the app's
 * shared singletons, and waits through until, a wall-clock polling loop. The crash test first
 * points the server property at a socket that accepts and drops each connection, so the upload
 * fails and the file stays. It then restores the property and starts the app again to see the
 * report arrive and the file removed. The keep-alive test stores a session before starting the
 * service, so the service has something to sign in with.
 */
package com.taltetro.app

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.taltetro.app.call.CallManager
import com.taltetro.app.call.CallStatus
import com.taltetro.app.core.AppState
import com.taltetro.app.core.Credentials
import com.taltetro.app.core.KeepAliveService
import com.taltetro.app.core.Session
import com.taltetro.app.core.TaltetroFirebaseMessagingService
import com.taltetro.app.im.IM
import com.taltetro.app.testing.Backend
import com.taltetro.stub.server.BackendServer
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** What runs without a screen: the crash reporter at the app's start, the keep-alive service and push. */
@RunWith(AndroidJUnit4::class)
class BackgroundTest {
    /**
     * backend.origin is the address the crash test puts back into the server property once the
     * failing server is done.
     */
    @get:Rule val backend = Backend()
    private val app: TaltetroApp = ApplicationProvider.getApplicationContext()

    /**
     * Checks what every 20 ms and throws IllegalStateException with "timed out" after 10 s of
     * wall-clock time. The condition is tested before the deadline, so one that turns true on the
     * last pass still counts.
     */
    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) { check(System.currentTimeMillis() < end) { "timed out" }; Thread.sleep(20) }
    }

    /**
     * Saves the new account's user ID and both tokens through Session, so code that reads the
     * stored session finds this person signed in.
     */
    private fun signedIn(): Backend.Person = backend.emailAccount("me@example.com").also { me ->
        runBlocking { Session(app).save(Credentials(me.userID, me.imToken, me.chatToken, "")) }
    }

    @Test
    fun aCrashFileFromTheLastRunIsKeptWhenTheUploadFailsThenUploadedAndDeleted() {
        // Written in the shape the app reads back: user ID, a "---" line, then the error and its
        // stack. The assertions below expect userID u1 and error as only the first line after the
        // separator, without the stack frame.
        val file = File(app.filesDir, "last_crash.txt").apply { writeText("u1\n---\njava.lang.IllegalStateException: boom\n\tat X.y(X.kt:1)") }
        // A server that takes the connection and drops it: the upload fails.
        val dead = ServerSocket(0)
        // Counts accepted connections, so the test knows an upload was really tried before it
        // checks that the file survived.
        val tries = AtomicInteger()
        // Accepts and closes forever; once dead is closed, accept throws and runCatching ends the
        // thread quietly.
        thread(isDaemon = true) { runCatching { while (true) { dead.accept().close(); tries.incrementAndGet() } } }
        // onCreate is expected to take its server from this property; it must be set before the
        // call below.
        System.setProperty("taltetro.server", "https://localhost:${dead.localPort}")
        try {
            app.onCreate()
            until { tries.get() > 0 }
        } finally {
            System.setProperty("taltetro.server", backend.origin)
            dead.close()
        }
        // The failed attempt must not delete the crash file.
        assertTrue(file.exists())
        // Second start with the working server. Upload and deletion happen off the test thread, so
        // the wait needs both the report and the missing file.
        app.onCreate()
        until { BackendServer.crashReports().isNotEmpty() && !file.exists() }
        // single also proves the failed attempt left no report behind.
        val report = BackendServer.crashReports().single()
        assertEquals("u1", report["userID"])
        assertEquals("java.lang.IllegalStateException: boom", report["error"])
    }

    @Test
    fun theKeepAliveServiceSignsInFromTheStoredSessionAndBindsCalls() {
        val me = signedIn()
        val bob = backend.emailAccount("bob@example.com")
        // Creates the service and delivers one start command (flags 0, start ID 1), as the system
        // would.
        Robolectric.buildService(KeepAliveService::class.java).create().startCommand(0, 1)
        // Sign-in from the stored session is asynchronous; both IM and AppState must name the same
        // user before calls can be bound.
        until { IM.isLoggedIn(me.userID) && AppState.myUserID == me.userID }
        // A call invite from Bob rings once calls are bound. CallManager starts listening on the main thread
        // a moment after the sign-in and hears only what comes later, so Bob repeats it (one room: rung once).
        val mm = backend.actAs(bob.userID).messageManager
        // Same call-signal JSON as CallTest's signal helper builds.
        val invite = JSONObject().put("taltetroSignal", "invite").put("roomID", "room-1").put("callType", "audio")
            .put("from", bob.userID).put("ts", System.currentTimeMillis())
        // Starting at 0 makes the first pass send at once; later passes resend only after 300 ms.
        var sentAt = 0L
        until {
            // Runs what is queued on the main looper, where CallManager's listener is set up and
            // its state changes land.
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() - sentAt > 300) {
                sentAt = System.currentTimeMillis()
                mm.sendMessage(object : OnMsgSendCallback {}, mm.createCustomMessage(invite.toString(), "", "taltetro-call"), me.userID, null, OfflinePushInfo())
            }
            CallManager.call.value?.status == CallStatus.RINGING
        }
        // CallManager is a shared object, so the ringing call is ended here rather than left for
        // later tests.
        CallManager.endCall()
    }

    @Test
    fun aNewPushTokenReachesTheServers() {
        val me = signedIn()
        // The IM login must exist first, or there is no IM session for the new token to be pushed
        // to.
        runBlocking { IM.login(me.userID, me.imToken) }
        Robolectric.buildService(TaltetroFirebaseMessagingService::class.java).create().get().onNewToken("push-1")
        // The token must reach both sides: the IM server's push token for this user, and the
        // backend's registration map, keyed by token with platform android.
        until { ImServer.pushToken(me.userID) == "push-1" && BackendServer.pushRegistrations(me.userID)["push-1"] == "android" }
    }

    @Test
    fun aPushMessageInTheBackgroundShowsItsNotification() {
        // The shadow records every notification the app posts, so they can be read back.
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        val service = Robolectric.buildService(TaltetroFirebaseMessagingService::class.java).create().get()
        val push = RemoteMessage(Bundle().apply { putString("title", "Push sender"); putString("content", "sent by push"); putString("sendID", "u2") })
        // Matches on the title, so only notifications built from this push are counted.
        val shown = { nm.allNotifications.filter { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Push sender" } }
        // In the foreground the push must post nothing; after going to the background, the same
        // push must post exactly one notification whose text is the content field.
        AppState.inForeground = true
        service.onMessageReceived(push)
        assertTrue(shown().isEmpty())
        AppState.inForeground = false
        service.onMessageReceived(push)
        assertEquals("sent by push", shown().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
