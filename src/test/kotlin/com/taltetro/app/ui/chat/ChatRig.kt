package com.taltetro.app.ui.chat

import android.app.Application
import android.os.Looper
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.taltetro.app.im.IM
import com.taltetro.app.testing.Backend
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * What the chat tests share: the signed-in user "me" (IM logged in as them) and other people on the
 * backend stand-in, opening a conversation in ChatScreen as MainFlow does, and acting as the others
 * through their own SDK clients.
 */
class ChatRig(private val backend: Backend, private val compose: AndroidComposeTestRule<ActivityScenarioRule<ComponentActivity>, ComponentActivity>) : ExternalResource() {
    /** Holds the chat's view model as the activity's store does; cleared after each test, ending its collectors. */
    private val store = ViewModelStore()

    /** Leaves the chat (closing whatever sheet, menu or dialog is still open) before the activity goes. */
    override fun after() {
        runCatching { shown.value = false; compose.waitForIdle() }
        store.clear()
    }

    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var me: Backend.Person
        private set
    /** Whether the chat is on screen; clearing it leaves the chat as the back button does. */
    val shown = androidx.compose.runtime.mutableStateOf(true)

    fun signIn(): Backend.Person = runBlocking {
        me = backend.emailAccount("me@example.com", nickname = "Me")
        IM.init(app)
        IM.loginIfNeeded(me.userID, me.imToken)
        me
    }

    fun person(nick: String): Backend.Person = backend.emailAccount("${nick.lowercase()}@example.com", nickname = nick)

    /** Opens the one-to-one chat with [peer] (or the group [groupID]) the way MainFlow does; returns its view model. */
    fun open(peer: Backend.Person? = null, groupID: String? = null, title: String = peer?.nickname ?: "Group"): ChatViewModel {
        val conv = runBlocking { if (groupID != null) IM.oneConversation(groupID, 3) else IM.oneConversation(peer!!.userID, 1) }
        val vm = ViewModelProvider(store, viewModelFactory { initializer { ChatViewModel(app, conv.conversationID, peer?.userID, groupID, me.userID, me.imToken) } })[ChatViewModel::class.java]
        compose.setContent {
            if (shown.value) ChatScreen(
                vm = vm, title = title, myUserID = me.userID, imToken = me.imToken, friendUserID = peer?.userID,
                isSingle = groupID == null, onBack = {}, onCall = {}, isGroup = groupID != null, onGroupCall = {},
                initialDraft = conv.draftText ?: "", onOpenPerson = {},
            )
        }
        compose.waitForIdle()
        return vm
    }

    /** [from] sends [msg] (built with their client) to [to] or into [groupID]. */
    fun sendAs(from: Backend.Person, msg: Message, to: Backend.Person? = null, groupID: String? = null): Message = call {
        suspendCancellableCoroutine { c ->
            ImServer.clientFor(from.userID).messageManager.sendMessage(object : OnMsgSendCallback {
                override fun onError(code: Int, error: String?) { c.resumeWithException(ImServer.ImError(code, error.orEmpty())) }
                override fun onSuccess(message: Message) { c.resume(message) }
            }, msg, to?.userID, groupID, OfflinePushInfo())
        }
    }

    fun textAs(from: Backend.Person, text: String, to: Backend.Person? = null, groupID: String? = null): Message =
        sendAs(from, ImServer.clientFor(from.userID).messageManager.createTextMessage(text), to, groupID)

    /** Runs one SDK call as [who] and waits for its answer. */
    fun <T> act(who: Backend.Person, op: (io.openim.android.sdk.OpenIMClient, OnBase<T>) -> Unit): T =
        backend.act(who) { op(this, it) }

    /** What [who] holds of the one-to-one chat with me, oldest first. */
    fun historyOf(who: Backend.Person, with: Backend.Person = me): List<Message> =
        ImServer.history(who.userID, "si_" + listOf(who.userID, with.userID).sorted().joinToString("_"), null, 200).messageList

    fun groupHistory(who: Backend.Person, groupID: String): List<Message> = ImServer.history(who.userID, "sg_$groupID", null, 200).messageList

    private fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(5_000) { block() } }

    fun waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

    fun waitForDescription(desc: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription(desc).fetchSemanticsNodes().isNotEmpty() }

    /** Waits (bounded) until [cond] holds, letting the app's coroutines and the SDK thread run. */
    fun await(cond: () -> Boolean) = compose.waitUntil(5_000) { compose.waitForIdle(); cond() }
}

/**
 * The compose test runs effects on an unconfined dispatcher, so a toast after a network call comes
 * from the thread the call returned on; on a device that code runs on the main thread. This toast is
 * built for the main looper whatever the calling thread.
 */
@Implements(Toast::class)
class MainLooperToast : ShadowToast() {
    @Implementation
    protected fun getLooper(looper: Looper?): Looper = looper ?: Looper.myLooper() ?: Looper.getMainLooper()
}
