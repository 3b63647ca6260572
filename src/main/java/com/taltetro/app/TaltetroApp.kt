/*
 * Application-wide setup: on start it initialises localisation, the crash reporter, IM and
 * notifications, then collects IM's new-message flow on a background scope and turns each message
 * into at most one local notification. The crash reporter saves a trace to a file on an uncaught
 * exception and uploads and deletes it on the next launch. Coil images load through the shared
 * OkHttp client. maybeNotify reads AppState's foreground flag, open conversation and user ID,
 * which the UI keeps up to date.
 */
package com.taltetro.app

import android.app.Application
import com.taltetro.app.core.AppState
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Application: IM init + local notifications for incoming messages. */
class TaltetroApp : Application(), coil.ImageLoaderFactory {

    override fun newImageLoader(): coil.ImageLoader =
        coil.ImageLoader.Builder(this).okHttpClient(com.taltetro.app.data.Net.client).build()

    /**
     * SupervisorJob keeps a failure in one launched coroutine, such as the crash upload, from
     * cancelling the message collector.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        com.taltetro.app.core.L10n.init(this)
        // Installed before IM.init, so a crash during IM or notification setup is still written to
        // the trace file.
        installCrashReporter()
        IM.init(this)
        com.taltetro.app.core.Notify.init(this)

        // Post a local notification for every incoming message unless it's our own echo
        // or the user is already viewing that conversation in the foreground.
        scope.launch {
            IM.newMessages.collect { maybeNotify(it) }
        }
    }

    /** Fire-and-forget upload of the previous run's crash trace, and arm a handler to stash the
     *  next one. */
    private fun installCrashReporter() {
        val file = java.io.File(filesDir, "last_crash.txt")
        scope.launch {
            runCatching {
                if (file.exists()) {
                    val text = file.readText()
                    // The file holds the user ID, a "\n---\n" separator, then the exception; limit
                    // 2 keeps later separators inside the trace. Example: "u1\n---\nE: boom\nat x"
                    // gives userID "u1", error "E: boom" and a stack capped at 8000 characters.
                    val parts = text.split("\n---\n", limit = 2)
                    com.taltetro.app.data.BridgeApi().crashReport(
                        platform = "android",
                        version = packageManager.getPackageInfo(packageName, 0).versionName ?: "",
                        userID = parts.getOrElse(0) { "" },
                        error = (parts.getOrElse(1) { "" }).lineSequence().firstOrNull() ?: "crash",
                        stack = (parts.getOrElse(1) { "" }).take(8000),
                    )
                    // Reached only when crashReport returns without throwing, so a failed upload
                    // leaves the file for the next launch.
                    file.delete()
                }
            }
        }
        val prev = Thread.getDefaultUncaughtExceptionHandler()
        // Writes the trace first, then hands the exception to the earlier handler so normal crash
        // handling still runs.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            runCatching {
                file.writeText("${AppState.myUserID}\n---\n$e\n${android.util.Log.getStackTraceString(e)}")
            }
            prev?.uncaughtException(t, e)
        }
    }

    private fun maybeNotify(msg: Message) {
        if (msg.sendID == AppState.myUserID) return // our own echo/sync
        // Only the listed content types yield preview text; the custom branch always returns on
        // its own and any other type posts nothing.
        val text = when (msg.contentType) {
            101 -> msg.textElem?.content ?: ""                       // text
            102 -> com.taltetro.app.core.L10n.tr("[图片]", "[Photo]")
            103 -> com.taltetro.app.core.L10n.tr("[语音]", "[Voice]")
            104 -> com.taltetro.app.core.L10n.tr("[视频]", "[Video]")
            105 -> com.taltetro.app.core.L10n.tr("[文件]", "[File]")
            114 -> msg.quoteElem?.text ?: com.taltetro.app.core.L10n.tr("[引用]", "[Quote]")
            110 -> { // custom elem
                // Missing or unparsable custom data means no notification.
                val cd = runCatching { org.json.JSONObject(msg.customElem?.data ?: "") }.getOrNull() ?: return
                if (cd.optString("taltetroType") == "secret") {
                    // Secret messages notify only in the background, keyed by sender, with a
                    // placeholder instead of their content.
                    if (AppState.inForeground) return
                    val cid = msg.sendID ?: return
                    com.taltetro.app.core.Notify.showMessage(
                        this, cid, msg.senderNickname
                            ?: com.taltetro.app.core.L10n.tr("新消息", "New message"),
                        com.taltetro.app.core.L10n.tr("[密聊消息]", "[Secret message]"))
                    return
                }
                // Call-invite signal (one-to-one or group) → incoming-call notification (background only).
                if (AppState.inForeground) return
                // Either key is accepted; taltetroSignal wins when it is non-empty.
                val sig = cd.optString("taltetroSignal").ifEmpty { cd.optString("klyroSignal") }
                if (sig == "invite" || sig == "ginvite") {
                    com.taltetro.app.core.Notify.showIncomingCall(
                        this,
                        msg.senderNickname ?: com.taltetro.app.core.L10n.tr("有人", "Someone"),
                        cd.optString("callType") == "video",
                    )
                }
                return
            }
            else -> return
        }
        // Group messages are keyed by group ID and one-to-one messages by sender; with neither,
        // nothing is posted.
        val convId = msg.groupID?.takeIf { it.isNotEmpty() } ?: msg.sendID ?: return
        // Skip if the user is actively looking at this conversation.
        if (AppState.inForeground && AppState.currentConversationID?.contains(convId) == true) return
        if (AppState.inForeground) return
        // Reached only while the app is in the background.
        com.taltetro.app.core.Notify.showMessage(
            this,
            conversationId = convId,
            title = msg.senderNickname ?: com.taltetro.app.core.L10n.tr("新消息", "New message"),
            text = text,
        )
    }
}
