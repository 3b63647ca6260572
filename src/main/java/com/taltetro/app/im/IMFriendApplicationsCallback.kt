/*
 * Delivers the SDK's friend-application list to a suspended coroutine, or fails it with a
 * RuntimeException made of the localized "getApplicationsFail" text, the code and the SDK message.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n

import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.FriendApplicationInfo

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class IMFriendApplicationsCallback(
  private val cont: Continuation<List<FriendApplicationInfo>>,
) : OnBase<List<FriendApplicationInfo>> {
  override fun onError(code: Int, error: String?) {
    cont.resumeWithException(RuntimeException(
      L10n.t("getApplicationsFail") + "($code): $error"))
  }
  override fun onSuccess(data: List<FriendApplicationInfo>?) {
    // A null payload resumes with an empty list, so callers can iterate the result without a null
    // check.
    cont.resume(data ?: emptyList())
  }
}
