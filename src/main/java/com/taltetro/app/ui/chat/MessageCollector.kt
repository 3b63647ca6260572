/*
 * Routes each incoming message for this chat into the view model's state: edits and reactions
 * update side state without adding a row, secret messages are ingested and then appended, and any
 * other message is appended and the conversation marked read.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.im.IM
import com.taltetro.app.im.Protocol
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.flow.FlowCollector

internal class MessageCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<Message> {
    override suspend fun emit(value: Message) {
        if (!viewModel.belongsHere(value)) return
        val p = Protocol.parseCustom(value)
        when (p?.type) {
            "edit" -> {
                val target = p.json.optString("targetClientMsgID")
                val newText = p.json.optString("newText")
                val original = viewModel._messages.value.firstOrNull { it.clientMsgID == target }
                // An edit applies only to a message already in the list that was sent by the same
                // user, so an edit from another sender is ignored.
                if (target.isNotBlank() && original != null && original.sendID == value.sendID) {
                    viewModel._edits.value = viewModel._edits.value + (target to newText)
                }
                // Returns even when the edit is rejected, so edit signals never appear as rows.
                return
            }
            "secret" -> {
                viewModel.ingestSecret(value)
                viewModel._messages.value = viewModel._messages.value + value
                IM.markRead(viewModel.conversationID)
                return
            }
            "reaction" -> {
                viewModel.applyReactionMsg(value)
                return
            }
        }
        // Custom messages that neither parse nor show as a call signal are dropped.
        if (value.contentType == 110 && p == null && Protocol.visibleCallSignal(value) == null) return
        viewModel._messages.value = viewModel._messages.value + value
        IM.markRead(viewModel.conversationID)
    }
}
