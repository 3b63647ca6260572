/*
 * Opens a conversation with a friend by passing their userID to the IM lookup.
 */
package com.taltetro.app

import androidx.compose.runtime.MutableState
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.UserInfo

internal suspend fun openConversationFriend(friend: UserInfo, openConv: MutableState<ConversationInfo?>) {
    // If the lookup throws, nothing happens and openConv keeps its value.
    runCatching { IM.oneConversation(friend.userID, 1) }
        .onSuccess { openConv.value = it }
}
