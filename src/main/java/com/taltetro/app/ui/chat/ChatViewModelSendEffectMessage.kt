/*
 * Sends text with an effect, preferring a secret JSON envelope and falling back to a
 * Protocol-built message; any thrown error's message lands in _error.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.im.Protocol
import org.json.JSONObject

internal suspend fun ChatViewModel.sendEffectMessage(text: String, effect: String) {
  runCatching {
    val obj = JSONObject().put("kind", "effect").put("text", text).put("effect", effect)
    // A false result falls through to the plain send.
    if (!trySendSecretEnvelope(obj)) {
      val built = Protocol.buildEffect(text, effect)
      sendBuiltAwait(built)
    }
  }.onFailure { _error.value = it.message }
}
