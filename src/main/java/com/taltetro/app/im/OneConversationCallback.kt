/*
 * Hands a single-conversation result from the SDK to a suspended coroutine. It resumes with the
 * ConversationInfo, or throws a RuntimeException on an SDK error or a null payload.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.ConversationInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OneConversationCallback(private val cont: Continuation<ConversationInfo>) : OnBase<ConversationInfo> {
    override fun onError(code: Int, error: String?) {
        // For example, code 1004 with error "x" yields the L10n text for the key followed by
        // "(1004): x".
        cont.resumeWithException(RuntimeException(L10n.t("openConvFail") + "($code): $error"))
    }
    override fun onSuccess(data: ConversationInfo?) {
        // A null success payload is treated as failure, so the caller only ever receives a
        // non-null ConversationInfo.
        if (data != null) cont.resume(data)
        else cont.resumeWithException(RuntimeException(L10n.tr("会话为空", "Conversation is empty")))
    }
}
