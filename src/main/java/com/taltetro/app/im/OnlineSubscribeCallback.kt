/*
 * Completes a suspended online-status subscription with the statuses the SDK reports back. An SDK
 * error becomes a RuntimeException whose message includes the code and the error text.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.UsersOnlineStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OnlineSubscribeCallback(private val cont: Continuation<List<UsersOnlineStatus>>) : OnBase<List<UsersOnlineStatus>> {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException(L10n.t("subscribeOnlineFail") + "($code): $error"))
    }
    override fun onSuccess(data: List<UsersOnlineStatus>?) {
        // A null list from the SDK is replaced by emptyList(), so the caller always gets a list.
        cont.resume(data ?: emptyList())
    }
}
