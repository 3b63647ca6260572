/*
 * Fetches a conversation by gid and publishes it to Compose state, leaving the state unchanged if
 * the lookup throws.
 */
package com.taltetro.app

import androidx.compose.runtime.MutableState

import com.taltetro.app.im.IM

import io.openim.android.sdk.models.ConversationInfo

internal suspend fun loadPendingConversation(
    gid: String,
    pendingOpenConv: MutableState<ConversationInfo?>,
) {
    runCatching { IM.oneConversation(gid, 3) }
        .onSuccess { pendingOpenConv.value = it }
}
