package com.taltetro.app.ui.chat

import io.openim.android.sdk.models.RevokedInfo
import kotlinx.coroutines.flow.FlowCollector

/** Records a revoked message id, with whether the revoked message was sent by me. */
internal class RevokedCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<RevokedInfo> {
    override suspend fun emit(info: RevokedInfo) {
        // A revoke without a message id is ignored.
        val id = info.clientMsgID ?: return
        val was = viewModel._messages.value.firstOrNull { it.clientMsgID == id }
        // If the revoked message isn't loaded, it is recorded as not sent by me.
        viewModel._revokedIDs.value =
            viewModel._revokedIDs.value + (id to (was?.sendID == viewModel.myUserID))
    }
}
