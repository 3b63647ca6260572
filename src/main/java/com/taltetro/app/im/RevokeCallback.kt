/*
 * Lets a coroutine await the SDK's revoke result. Success resumes with Unit, and an error throws a
 * RuntimeException carrying the L10n text, code and error string.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RevokeCallback(private val cont: Continuation<Unit>) : OnBase<String> {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException(L10n.t("recallFail") + "($code): $error"))
    }
    override fun onSuccess(data: String?) { cont.resume(Unit) }
}
