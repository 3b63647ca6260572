/*
 * Resumes a suspended logout with Unit on both SDK success and SDK error, so the awaiting caller
 * never sees a logout failure.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LogoutCallback(private val cont: Continuation<Unit>) : OnBase<String> {
    override fun onError(code: Int, error: String?) {
        cont.resume(Unit)
    }
    override fun onSuccess(data: String?) {
        cont.resume(Unit)
    }
}
