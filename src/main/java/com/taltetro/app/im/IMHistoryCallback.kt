/*
 * Suspends a history query until the SDK responds, resuming with its AdvancedMessage or with a
 * RuntimeException built from the error code and message.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n

import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.AdvancedMessage

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class IMHistoryCallback(
  private val cont: Continuation<AdvancedMessage>,
) : OnBase<AdvancedMessage> {
  override fun onError(code: Int, error: String?) {
    cont.resumeWithException(RuntimeException(
      L10n.t("getHistoryFail") + "($code): $error"))
  }
  override fun onSuccess(data: AdvancedMessage?) {
    // A null result is replaced by a freshly constructed AdvancedMessage, so callers always get a
    // non-null object to read.
    cont.resume(data ?: AdvancedMessage())
  }
}
