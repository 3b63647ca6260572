/*
 * Sends a contact card, trying the secret envelope path first and falling back to a message built
 * by Protocol.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.im.Protocol

import org.json.JSONObject

private suspend fun ChatViewModel.sendContactCardBody(userID: String, nickname: String, faceURL: String) {
    runCatching {
        val envelope = JSONObject()
            .put("kind", "contact")
            .put("userID", userID)
            .put("nickname", nickname)
            .put("faceURL", faceURL)
        // When trySendSecretEnvelope returns false, the same user ID, nickname and face URL go
        // through Protocol.buildContactCard; an exception from either send is stored in _error.
        if (!trySendSecretEnvelope(envelope)) {
            sendBuiltAwait(Protocol.buildContactCard(userID = userID, nickname = nickname, faceURL = faceURL))
        }
    }.onFailure { _error.value = it.message }
}
