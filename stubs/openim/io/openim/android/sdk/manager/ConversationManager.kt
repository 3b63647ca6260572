/* Stand-in for the OpenIM Android SDK's conversation manager: the conversations of one client's user on ImServer. */
package io.openim.android.sdk.manager

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.ConversationReq
import io.openim.android.sdk.server.ImServer

class ConversationManager internal constructor(private val client: OpenIMClient) {
    fun setOnConversationListener(listener: OnConversationListener) { client.convListener = listener }

    fun getConversationListSplit(callback: OnBase<List<ConversationInfo>>, offset: Long, count: Long) =
        client.call(callback) { ImServer.conversations(it).drop(offset.toInt()).take(count.toInt()) }

    /** sessionType 1 with a user, 3 with a group. */
    fun getOneConversation(callback: OnBase<ConversationInfo>, sourceID: String, sessionType: Int) =
        client.call(callback) { ImServer.conversation(it, sourceID, sessionType) }

    fun getTotalUnreadMsgCount(callback: OnBase<String>) = client.call(callback) { ImServer.totalUnread(it).toString() }

    fun setConversation(callback: OnBase<String>, conversationID: String, req: ConversationReq) =
        client.call(callback) { ImServer.setConversation(it, conversationID, req); "" }

    fun deleteConversationAndDeleteAllMsg(callback: OnBase<String>, conversationID: String) =
        client.call(callback) { ImServer.deleteConversation(it, conversationID); "" }

    fun changeInputStates(callback: OnBase<String>, conversationID: String, focus: Boolean) =
        client.call(callback) { ImServer.typing(it, conversationID, focus); "" }

    fun setConversationDraft(callback: OnBase<String>, conversationID: String, draftText: String) =
        client.call(callback) { ImServer.setDraft(it, conversationID, draftText); "" }
}
