package com.taltetro.app.ui.chat

import com.taltetro.app.im.IM

/**
 * Trims the name before sending, then reloads the group so the new name shows.
 */
private suspend fun ChatViewModel.renameGroupBody(gid: String, name: String) {
    runCatching { IM.setGroupName(gid, name.trim()) }
        .onSuccess { loadGroup() }
        .onFailure { _error.value = it.message }
}
