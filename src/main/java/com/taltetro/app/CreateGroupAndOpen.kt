package com.taltetro.app

import androidx.compose.runtime.MutableState
import com.taltetro.app.core.Credentials
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.ConversationInfo

/** Creates a group (or a channel) with the picked members and opens it. */
internal suspend fun createGroupAndOpen(
    name: String, me: Credentials, memberIDs: List<String>, isChannel: Boolean,
    openConv: MutableState<ConversationInfo?>,
) {
    // One runCatching covers every step: if any call fails nothing opens, though a group already
    // created remains.
    runCatching {
        val info = IM.createGroup(name, me.userID, memberIDs)
        if (isChannel) {
            IM.setGroupEx(info.groupID, "taltetro:channel")
            IM.changeGroupMute(info.groupID, true)   // channels start muted
        }
        // Looked up by the new group's ID with 3, unlike the user-ID lookups, which pass 1.
        IM.oneConversation(info.groupID, 3)
    }.onSuccess { openConv.value = it }
}
