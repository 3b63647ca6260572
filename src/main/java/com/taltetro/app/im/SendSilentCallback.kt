/*
 * Awaits a message send without reporting progress. The coroutine resumes with the SDK's Message,
 * or with the constructor's message when the SDK gives null, and an SDK error throws a
 * RuntimeException.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.Message
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SendSilentCallback(
    private val cont: Continuation<Message>,
    private val message: Message,
) : OnMsgSendCallback {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException(L10n.t("sendFail") + "($code): $error"))
    }
    // onProgress 用接口的默认空实现即可。
    override fun onSuccess(s: Message?) {
        // The fallback means the caller receives a Message even when the SDK's success payload is
        // null.
        cont.resume(s ?: message)
    }
}
