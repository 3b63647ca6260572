/*
 * Adapts the OpenIM login callback to a suspended coroutine. Success resumes it with Unit; an SDK
 * error resumes it by throwing a RuntimeException that carries the code and error text.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LoginCallback(private val cont: Continuation<Unit>) : OnBase<String> {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException("IM 登录失败($code): $error"))
    }
    override fun onSuccess(data: String?) {
        cont.resume(Unit)
    }
}
