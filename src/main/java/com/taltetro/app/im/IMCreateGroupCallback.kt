/*
 * Suspends group creation until the SDK answers, resuming with the new GroupInfo or throwing a
 * RuntimeException, so the caller never has to handle a null group.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n

import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.GroupInfo

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class IMCreateGroupCallback(
  private val cont: Continuation<GroupInfo>,
) : OnBase<GroupInfo> {
  override fun onError(code: Int, error: String?) {
    cont.resumeWithException(RuntimeException(
      L10n.t("createGroupFail") + "($code): $error"))
  }
  override fun onSuccess(data: GroupInfo?) {
    // Unlike the list callbacks, there is no empty default for a group, so a null success payload
    // is turned into a failure with its own bilingual message.
    if (data == null) {
      cont.resumeWithException(RuntimeException(L10n.tr("建群返回为空", "Create group returned empty")))
    } else {
      cont.resume(data)
    }
  }
}
