/*
 * Turns the SDK's group-member query callback into a coroutine result: the returned ID list, or a
 * localized error with the code and message.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class IMUsersInGroupCallback(private val cont: Continuation<List<String>>) : OnBase<List<String>> {
    override fun onSuccess(data: List<String>?) {
        // A null list resumes as empty, so callers never receive null.
        cont.resume(data ?: emptyList())
    }

    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException(L10n.t("queryGroupMembersFail") + "($code): $error"))
    }
}
