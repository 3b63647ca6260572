/*
 * Resolves a conversation for a raw user ID and assigns it to openConv only on success.
 */
package com.taltetro.app

import androidx.compose.runtime.MutableState
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.ConversationInfo

internal suspend fun openConversationUserId(userID: String, openConv: MutableState<ConversationInfo?>) {
    runCatching { IM.oneConversation(userID, 1) }
        .onSuccess { openConv.value = it }
}
