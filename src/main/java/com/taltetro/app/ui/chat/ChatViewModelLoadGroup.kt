package com.taltetro.app.ui.chat

import com.taltetro.app.im.IM

private suspend fun ChatViewModel.loadGroupBody(gid: String) {
    runCatching { IM.groupsInfo(listOf(gid)) }
        .onSuccess { _groupInfo.value = it.firstOrNull() }
    // Members load even if group info fails, since each call is wrapped separately and failures
    // here are silently dropped.
    runCatching { IM.groupMembers(gid) }
        .onSuccess { list ->
            _members.value = list
            // Matches the current user by userID to derive their role level.
            val me = list.firstOrNull { it.userID == myUserID }
            // Falls back to role level 20 when the current user is not among the members.
            _myRole.value = me?.roleLevel ?: 20
        }
}
