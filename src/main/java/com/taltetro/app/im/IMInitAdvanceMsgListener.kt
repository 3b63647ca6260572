/*
 * SDK message events are pushed into streams held by IM; other listeners are expected to collect
 * those streams instead of subscribing to the SDK.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.C2CReadReceiptInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.RevokedInfo

/** 把新消息、撤回和单聊已读回执事件转发到对应的流。 */
internal class IMInitAdvanceMsgListener : OnAdvanceMsgListener {
  override fun onRecvNewMessage(msg: Message) {
    // tryEmit does not suspend, so the SDK's callback is not blocked; whether the event is kept
    // depends on that flow's buffering.
    IM._newMessages.tryEmit(msg)
  }
  override fun onRecvMessageRevokedV2(info: RevokedInfo) {
    IM._revoked.tryEmit(info)
  }
  override fun onRecvC2CReadReceipt(list: List<C2CReadReceiptInfo>) {
    IM._readReceipts.tryEmit(list)
  }
  // 其他回调全部走默认空实现。
}
