package com.taltetro.app.ui.chat

import com.taltetro.app.im.IM

internal suspend fun ChatViewModel.setAnnouncement(gid: String, text: String) {
    // Group is reloaded only after a successful update; failures surface as the error message.
    runCatching { IM.setGroupNotification(gid, text) }.onSuccess { loadGroup() }.onFailure { _error.value = it.message }
}
