/*
 * Forwards each SDK online-status change unchanged into IM's user-status stream.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnUserListener
import io.openim.android.sdk.models.UsersOnlineStatus

/** 在线状态变更事件。 */
internal class IMInitUserListener : OnUserListener {
  override fun onUserStatusChanged(status: UsersOnlineStatus) {
    IM._userStatus.tryEmit(status)
  }
}
