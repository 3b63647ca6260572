/*
 * Resumes a coroutine with the groups the user has joined, or with a RuntimeException holding the
 * localized "getJoinedGroupsFail" text, the code and the message.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n

import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.GroupInfo

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class IMJoinedGroupsCallback(
  private val cont: Continuation<List<GroupInfo>>,
) : OnBase<List<GroupInfo>> {
  override fun onError(code: Int, error: String?) {
    cont.resumeWithException(RuntimeException(
      L10n.t("getJoinedGroupsFail") + "($code): $error"))
  }
  override fun onSuccess(data: List<GroupInfo>?) {
    // Null becomes an empty list, so joining no groups and a null payload look alike.
    cont.resume(data ?: emptyList())
  }
}
