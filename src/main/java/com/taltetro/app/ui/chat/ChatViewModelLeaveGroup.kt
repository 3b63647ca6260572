/*
 * Dismisses the group when dismiss is true and quits it otherwise; onDone runs only on success,
 * and any failure sets _error.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.im.IM

private suspend fun ChatViewModel.leaveGroupBody(dismiss: Boolean, gid: String, onDone: () -> Unit) {
    runCatching { if (dismiss) IM.dismissGroup(gid) else IM.quitGroup(gid) }
        .onSuccess { onDone() }
        .onFailure { _error.value = it.message }
}
