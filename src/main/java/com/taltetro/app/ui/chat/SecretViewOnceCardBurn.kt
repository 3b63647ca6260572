/*
 * Asks the bridge to burn one view-once message, identified by conversation ID and sequence
 * number.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.data.BridgeApi

/** 阅后即焚：通知服务端销毁，失败忽略。 */
private suspend fun secretViewOnceCardBurn(
    bridge: BridgeApi,
    imToken: String,
    myUserID: String,
    conversationID: String,
    seq: Long,
) {
    runCatching { bridge.viewOnceBurn(imToken, myUserID, conversationID, seq) }
}
