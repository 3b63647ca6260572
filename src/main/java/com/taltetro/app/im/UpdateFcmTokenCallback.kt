/*
 * Lets a coroutine await the SDK's push-token update. It resumes with Unit on success or throws a
 * RuntimeException with a fixed label, the code and the error text.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UpdateFcmTokenCallback(
    private val cont: Continuation<Unit>,
) : OnBase<String> {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException("updateFcmToken 失败($code): $error"))
    }
    override fun onSuccess(data: String?) {
        cont.resume(Unit)
    }
}
