package com.taltetro.app.ui.chat

import com.taltetro.app.im.IM

import io.openim.android.sdk.models.Message

internal suspend fun ChatViewModel.sendTextSilent(text: String) {
    val r = runCatching {
        val msg = IM.createText(text.trim())
        IM.sendSilent(msg, peerUserID, groupID)
    }
    // Only a successful send is appended; a failure in creating or sending sets _error instead.
    r.onSuccess { msg -> _messages.value = _messages.value + msg }
    r.onFailure { e -> _error.value = e.message }
}
