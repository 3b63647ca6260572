/*
 * Resumes a suspended public-profile lookup with the PublicUserInfo list from the SDK. An SDK
 * error is rethrown in the coroutine as a RuntimeException with the code and error text.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.PublicUserInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PublicUsersInfoCallback(private val cont: Continuation<List<PublicUserInfo>>) : OnBase<List<PublicUserInfo>> {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException(L10n.t("getUserProfileFail") + "($code): $error"))
    }
    override fun onSuccess(data: List<PublicUserInfo>?) {
        // Null data is turned into an empty list rather than an error.
        cont.resume(data ?: emptyList())
    }
}
