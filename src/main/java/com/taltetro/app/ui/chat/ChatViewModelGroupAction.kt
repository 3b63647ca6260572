/*
 * Runs an action on a group ID, then reloads the group on success or stores the exception message
 * in _error.
 */
package com.taltetro.app.ui.chat

private suspend fun ChatViewModel.groupActionBody(action: suspend (String) -> Unit, gid: String) {
    runCatching { action(gid) }
        .onSuccess { loadGroup() }
        .onFailure { _error.value = it.message }
}
