package com.taltetro.app.testing

import androidx.compose.ui.platform.AndroidUiDispatcher
import com.taltetro.app.call.CallManager
import com.taltetro.stub.server.BackendServer
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.rules.ExternalResource
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * JUnit rule for tests against the backend stand-in: starts it once (pointing the app at it through
 * `taltetro.server`) and, before each test, resets it with the IM server and the LiveKit room registry.
 *
 *     @get:Rule val backend = Backend()
 *     val me = backend.emailAccount("me@example.com")
 */
class Backend : ExternalResource() {
    /** A person with an account on the stand-in: what they sign in with and what signing in gives. */
    data class Person(val account: String, val password: String, val nickname: String, val userID: String, val imToken: String, val chatToken: String)

    lateinit var origin: String
        private set

    override fun before() {
        releaseComposeDispatch()
        releaseCallSignals()
        origin = BackendServer.start()
        BackendServer.reset()
    }

    /**
     * A screen's effect that an earlier test left waiting on the IM SDK or the network can write a
     * Compose state after that test's last idle. Compose then posts the snapshot's apply notification
     * through AndroidUiDispatcher.Main to the main looper, which Robolectric empties (choreographer
     * included) between tests: the post is lost, the dispatcher still counts it as scheduled and never
     * posts again, so no state written outside a composition is applied any more and every later test
     * waits for an idle that never comes. Running the dispatcher's callback, as the lost post would
     * have, lets each test start with it free.
     */
    private fun releaseComposeDispatch() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(main) as Runnable).run()
    }

    /**
     * CallManager outlives a test as it would not outlive a process: its signal listener, resumed on the
     * main thread, loses that post to the same looper reset and hears nothing more. Cancelled, the next
     * bind starts it again, as a new process would, with no call left over.
     */
    private fun releaseCallSignals() {
        (CallManager::class.java.getDeclaredField("signalJob").apply { isAccessible = true }.get(CallManager) as Job?)?.cancel()
        CallManager.endCall()
    }

    fun emailAccount(email: String, password: String = "secret-1", nickname: String = email.substringBefore('@')): Person =
        BackendServer.createAccount(email = email, password = password, nickname = nickname)
            .let { Person(email, password, nickname, it.userID, it.imToken, it.chatToken) }

    /** A phone account; the login screen sends the number with +86. */
    fun phoneAccount(phone: String, password: String = "secret-1", nickname: String = "user$phone"): Person =
        BackendServer.createAccount(phone = phone, password = password, nickname = nickname)
            .let { Person(phone, password, nickname, it.userID, it.imToken, it.chatToken) }

    /** The last code mailed to [email]. */
    fun lastCode(email: String): String? = BackendServer.lastCode(email)

    /** Acts as [userID] with the calls the app makes: that user's SDK client on the IM server. */
    fun actAs(userID: String): OpenIMClient = ImServer.clientFor(userID)

    /** Runs one SDK call as [p] and waits (at most 5 s) for its answer. */
    fun <T> act(p: Person, call: OpenIMClient.(OnBase<T>) -> Unit): T = runBlocking {
        withTimeout(5_000) {
            suspendCancellableCoroutine { c ->
                actAs(p.userID).call(object : OnBase<T> {
                    override fun onError(code: Int, error: String?) { c.resumeWithException(ImServer.ImError(code, error.orEmpty())) }
                    override fun onSuccess(data: T) { c.resume(data) }
                })
            }
        }
    }
}
