/*
 * Delivers the SDK's own-profile lookup to a suspended coroutine. It resumes with the UserInfo, or
 * throws a RuntimeException on an SDK error.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.UserInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SelfInfoCallback(private val cont: Continuation<UserInfo>) : OnBase<UserInfo> {
    override fun onError(code: Int, error: String?) {
        cont.resumeWithException(RuntimeException(L10n.t("getProfileFail") + "($code): $error"))
    }
    override fun onSuccess(data: UserInfo?) {
        // Unlike the list callbacks, a null profile is not defaulted: it fails with an "empty
        // profile" error, so callers only ever see a non-null UserInfo.
        if (data != null) cont.resume(data)
        else cont.resumeWithException(RuntimeException(L10n.tr("资料为空", "Profile is empty")))
    }
}
