/*
 * Adapts the SDK's conversation-list callback to a coroutine: the list resumes the continuation,
 * and an error resumes it with a RuntimeException carrying the code.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n

import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.ConversationInfo

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class IMConversationsCallback(
  private val cont: Continuation<List<ConversationInfo>>,
) : OnBase<List<ConversationInfo>> {
  override fun onError(code: Int, error: String?) {
    cont.resumeWithException(RuntimeException(
      L10n.t("getConvsFail") + "($code): $error"))
  }
  override fun onSuccess(data: List<ConversationInfo>?) {
    // When the SDK hands back null, the caller gets an empty list instead, so "no conversations"
    // and "null" are not told apart.
    cont.resume(data ?: emptyList())
  }
}
