/*
 * Fetches the conversation for a user ID and stores it in the shared openConv state.
 */
package com.taltetro.app

import androidx.compose.runtime.MutableState
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.ConversationInfo

/** Opens the 1:1 chat with the given user. */
internal suspend fun openConversationByUid(uid: String, openConv: MutableState<ConversationInfo?>) {
    // Failures are swallowed, so openConv stays unchanged.
    runCatching { IM.oneConversation(uid, 1) }
        .onSuccess { openConv.value = it }
}
