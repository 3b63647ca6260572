/*
 * Resumes a coroutine with the group members the SDK returns, or throws a RuntimeException whose
 * message joins the localized failure text, code and error.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n

import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.GroupMembersInfo

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class IMGroupMembersCallback(
  private val cont: Continuation<List<GroupMembersInfo>>,
) : OnBase<List<GroupMembersInfo>> {
  override fun onError(code: Int, error: String?) {
    cont.resumeWithException(RuntimeException(
      L10n.t("getMembersFail") + "($code): $error"))
  }
  override fun onSuccess(data: List<GroupMembersInfo>?) {
    // A null member list is replaced by an empty one, so callers never see null here.
    cont.resume(data ?: emptyList())
  }
}
