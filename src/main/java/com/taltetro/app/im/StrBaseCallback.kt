/*
 * Generic Unit-returning bridge for string-result SDK calls, where the caller supplies the label
 * used in failure messages.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class StrBaseCallback(
    private val cont: Continuation<Unit>,
    private val what: String,
) : OnBase<String> {
    override fun onError(code: Int, error: String?) {
        // For example, what "setPinned", code 5 and error "x" give the message "setPinned 失败(5):
        // x".
        cont.resumeWithException(RuntimeException("$what 失败($code): $error"))
    }
    override fun onSuccess(data: String?) {
        cont.resume(Unit)
    }
}
