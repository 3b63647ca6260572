/*
 * Turns the SDK's send-friend-application callback into a coroutine resumption: Unit on success,
 * or a RuntimeException whose message holds the localized failure text.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n

import io.openim.android.sdk.listener.OnBase

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class IMAddFriendCallback(
  private val cont: Continuation<Unit>,
) : OnBase<String> {
  override fun onError(code: Int, error: String?) {
    cont.resumeWithException(RuntimeException(
      L10n.t("sendApplicationFail") + "($code): $error"))
  }
  /**
   * The SDK's String payload is ignored, and a continuation may be resumed only once.
   */
  override fun onSuccess(data: String?) {
    cont.resume(Unit)
  }
}
