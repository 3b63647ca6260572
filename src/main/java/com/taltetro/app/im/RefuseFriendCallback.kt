/*
 * Bridges the SDK result of refusing a friend request to a suspended coroutine, yielding Unit on
 * success or throwing a RuntimeException with the code and error.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RefuseFriendCallback(private val cont: Continuation<Unit>) : OnBase<String> {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException(L10n.t("refuseFail") + "($code): $error"))
    }
    override fun onSuccess(data: String?) {
        // The success string from the SDK is discarded; only completion matters.
        cont.resume(Unit)
    }
}
