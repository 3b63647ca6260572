/*
 * Wraps the SDK's delete-message callback for a coroutine, resuming with Unit or throwing a
 * RuntimeException that names the error code and message.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n

import io.openim.android.sdk.listener.OnBase

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class IMDeleteMessageCallback(
  private val cont: Continuation<Unit>,
) : OnBase<String> {
  override fun onError(code: Int, error: String?) {
    cont.resumeWithException(RuntimeException(
      L10n.t("deleteFail") + "($code): $error"))
  }
  /**
   * The result String is dropped, and only one of the two callbacks may resume the continuation.
   */
  override fun onSuccess(data: String?) {
    cont.resume(Unit)
  }
}
