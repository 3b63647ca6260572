package com.taltetro.app.ui.chat

import com.taltetro.app.im.IM
import io.openim.android.sdk.models.Message

/** Delete every message in the selection; marks each as deleted on success. */
internal class DeleteManyAction(
    private val msgs: List<Message>,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        // Deletes run in order, and one failure is swallowed without stopping the rest.
        msgs.forEach { m ->
            runCatching { IM.deleteMessage(viewModel.conversationID, m.clientMsgID) }
                .onSuccess { viewModel._deletedIDs.value = viewModel._deletedIDs.value + (m.clientMsgID ?: "") }
        }
    }
}
