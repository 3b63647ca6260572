/*
 * Returns a conversation's conversationID; being private, it is visible only within this file.
 */
package com.taltetro.app.ui.conversations

import io.openim.android.sdk.models.ConversationInfo

private object ConversationIdSelector : (ConversationInfo) -> String {
    override fun invoke(it: ConversationInfo): String = it.conversationID
}
