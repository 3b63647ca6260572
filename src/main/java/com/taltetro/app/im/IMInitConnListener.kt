/*
 * Maps SDK connection events onto one shared IM connection-state value, where the latest event
 * always replaces the previous state.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnConnListener

internal class IMInitConnListener : OnConnListener {
  override fun onConnectFailed(code: Int, error: String?) {
    // Case-insensitive match, so "token invalid" gives TOKEN_EXPIRED, "network down" gives FAILED,
    // and a null error gives FAILED.
    val looksLikeTokenIssue = error?.contains("Token", ignoreCase = true) == true
    IM._connState.value = if (looksLikeTokenIssue) ConnState.TOKEN_EXPIRED else ConnState.FAILED
  }

  override fun onConnectSuccess() { IM._connState.value = ConnState.CONNECTED }
  override fun onConnecting() { IM._connState.value = ConnState.CONNECTING }
  override fun onKickedOffline() { IM._connState.value = ConnState.KICKED }
  override fun onUserTokenExpired() { IM._connState.value = ConnState.TOKEN_EXPIRED }
}
