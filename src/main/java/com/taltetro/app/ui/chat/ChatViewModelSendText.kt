package com.taltetro.app.ui.chat

import com.taltetro.app.im.E2E
import com.taltetro.app.im.IM
import com.taltetro.app.im.Protocol
import io.openim.android.sdk.models.Message
import org.json.JSONObject

// 编辑消息（普通为 edit；SECRET 为信封），成功后记录到本地编辑表。
internal suspend fun ChatViewModel.sendText(
    text: String,
    editTarget: Message,
    targetIsSecret: Boolean,
    peer: String?
) {
  runCatching {
    var sent = false
    if (targetIsSecret && peer != null) {
      val e2ePayload = JSONObject()
          .put("kind", "edit")
          .put("targetClientMsgID", editTarget.clientMsgID ?: "")
          .put("text", text.trim())
      val msg = E2E.buildSecretEnvelope(ctx, bridge, imToken, myUserID, peer, e2ePayload)
      if (msg != null) {
        IM.send(msg, peer, null)
        sent = true
      }
    }
    if (!sent) {
      // A secret target whose envelope could not be built never falls back to a plain edit. This
      // throws, and the message lands in _error.
      check(!targetIsSecret) { "Unable to build secret envelope for edit" }
      val msg = Protocol.buildEdit(editTarget.clientMsgID ?: "", text.trim())
      IM.send(msg, peerUserID, groupID)
    }
    // Reached only after a send. A null clientMsgID is recorded under an empty-string key.
    _edits.value = _edits.value + ((editTarget.clientMsgID ?: "") to text.trim())
  }.onFailure { _error.value = it.message }
}
