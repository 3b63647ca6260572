/*
 * Every friend or application change emits the same Unit signal into IM's friend stream, so
 * collectors cannot tell which event happened or for whom.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnFriendshipListener
import io.openim.android.sdk.models.FriendApplicationInfo
import io.openim.android.sdk.models.FriendInfo

import kotlin.Unit

/** 好友关系事件一律折叠成信号。 */
internal class IMInitFriendshipListener : OnFriendshipListener {
  /**
   * The FriendInfo payload is dropped, so anyone reacting to this signal must fetch the friend
   * list again to learn what changed.
   */
  override fun onFriendAdded(info: FriendInfo) { IM._friendEvents.tryEmit(Unit) }
  override fun onFriendDeleted(info: FriendInfo) { IM._friendEvents.tryEmit(Unit) }
  override fun onFriendApplicationAdded(info: FriendApplicationInfo) { IM._friendEvents.tryEmit(Unit) }
  override fun onFriendApplicationAccepted(info: FriendApplicationInfo) { IM._friendEvents.tryEmit(Unit) }
  override fun onFriendApplicationRejected(info: FriendApplicationInfo) { IM._friendEvents.tryEmit(Unit) }
}
