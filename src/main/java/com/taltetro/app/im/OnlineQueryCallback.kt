/*
 * Resumes a suspended online-status query with the UsersOnlineStatus list the SDK returns. On an
 * SDK error it throws a RuntimeException built from L10n text, the code and the error string.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.UsersOnlineStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OnlineQueryCallback(private val cont: Continuation<List<UsersOnlineStatus>>) : OnBase<List<UsersOnlineStatus>> {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException(L10n.t("queryOnlineFail") + "($code): $error"))
    }
    override fun onSuccess(data: List<UsersOnlineStatus>?) {
        // Null data becomes an empty list, so callers need no null check.
        cont.resume(data ?: emptyList())
    }
}
