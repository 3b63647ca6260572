/*
 * SDK conversation events are pushed into IM's streams, with new and changed conversations sharing
 * one stream, and the peer's input status arriving as JSON that is parsed into InputStateEvent
 * objects.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo

import org.json.JSONObject

/** 会话变化事件 + 对方输入状态。 */
internal class IMInitConversationListener : OnConversationListener {
  override fun onConversationChanged(list: MutableList<ConversationInfo>) {
    IM._conversationChanges.tryEmit(list)
  }
  override fun onNewConversation(list: MutableList<ConversationInfo>) {
    // New conversations go into the same stream as changes, so collectors cannot tell the two
    // apart.
    IM._conversationChanges.tryEmit(list)
  }

  // 对方正在输入状态：SDK 以 JSON String 传入。
  // 解析 conversationID/userID 并判定是否有输入中平台。
  override fun onConversationUserInputStatusChanged(json: String?) {
    // runCatching drops malformed JSON silently, so a bad payload emits nothing instead of
    // throwing into the SDK.
    runCatching {
      // runCatching is inline, so this return leaves the whole method and a null payload emits
      // nothing.
      val o = JSONObject(json ?: return)
      val platforms = o.optJSONArray("platformIDs")
      IM._inputStates.tryEmit(InputStateEvent(
        conversationID = o.optString("conversationID"),
        userID = o.optString("userID"),
        typing = platforms != null && platforms.length() > 0,
      ))
    }
  }
}
