/*
 * A callback whose error and success results are both discarded, so a failed input-state update
 * never reaches any caller.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnBase

internal class IMChangeInputStatesCallback : OnBase<String> {
  override fun onError(code: Int, error: String?) { /* swallow */ }
  override fun onSuccess(data: String?) { /* ignore */ }
}
