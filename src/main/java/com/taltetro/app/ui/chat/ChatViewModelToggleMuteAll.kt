package com.taltetro.app.ui.chat

import com.taltetro.app.im.IM

internal suspend fun ChatViewModel.toggleMuteAll(gid: String, on: Boolean) {
    // The flag is inverted before calling changeGroupMute; success reloads the group.
    runCatching { IM.changeGroupMute(gid, !on) }.onSuccess { loadGroup() }.onFailure { _error.value = it.message }
}
