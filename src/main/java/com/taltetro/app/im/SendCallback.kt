/*
 * Adapts the SDK's message-send listener to a suspended coroutine. Progress ticks go to an
 * optional handler while the send runs. The coroutine then resumes with the sent Message or throws
 * a RuntimeException on error.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.Message
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SendCallback(
    private val cont: Continuation<Message>,
    private val onProgress: ((Long) -> Unit)?,
    private val message: Message,
) : OnMsgSendCallback {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException(L10n.t("sendFail") + "($code): $error"))
    }
    override fun onProgress(progress: Long) {
        // Progress values are forwarded unchanged; if no handler was given they are dropped.
        onProgress?.invoke(progress)
    }
    override fun onSuccess(s: Message?) {
        // When success arrives with no Message, the message passed to the constructor is returned
        // instead.
        cont.resume(s ?: message)
    }
}
