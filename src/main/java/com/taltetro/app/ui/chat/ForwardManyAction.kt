package com.taltetro.app.ui.chat

import io.openim.android.sdk.models.Message

/** Forward the selection one-by-one to [recvID] (one-to-one, gid null) or [gid] (group, recvID null);
 *  [onDone] gets the number of messages that were forwarded. */
internal class ForwardManyAction(
    private val msgs: List<Message>,
    private val onDone: (Int) -> Unit,
    private val viewModel: ChatViewModel,
    private val recvID: String?,
    private val gid: String?,
) {
    suspend fun run() {
        // Forwards run in order; a failed one is skipped and not retried, so n can be below
        // msgs.size.
        val n = msgs.count { m ->
            runCatching { viewModel.forwardOne(m, recvID, gid) }.isSuccess
        }
        // Runs even when nothing was forwarded.
        onDone(n)
    }
}
