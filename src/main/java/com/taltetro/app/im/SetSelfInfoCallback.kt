/*
 * Resumes a suspended own-profile update with Unit once the SDK succeeds. On an SDK error it
 * throws a RuntimeException with the code and error.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SetSelfInfoCallback(private val cont: Continuation<Unit>) : OnBase<String> {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException(L10n.t("updateFail") + "($code): $error"))
    }
    override fun onSuccess(data: String?) {
        cont.resume(Unit)
    }
}
