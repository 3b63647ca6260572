package com.taltetro.app.ui.chat

import io.openim.android.sdk.models.C2CReadReceiptInfo
import kotlinx.coroutines.flow.FlowCollector

/** Adds the message ids from the peer's read receipts to the read set. */
internal class ReadReceiptCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<List<C2CReadReceiptInfo>> {
    override suspend fun emit(receipts: List<C2CReadReceiptInfo>) {
        // Only the peer's receipts count, and a null id list adds nothing.
        val ids = receipts
            .filter { it.userID == viewModel.peerUserID }
            .flatMap { it.msgIDList ?: emptyList() }
        // An empty batch leaves the read set untouched.
        if (ids.isNotEmpty()) {
            viewModel._readIDs.value =
                viewModel._readIDs.value + ids
        }
    }
}
