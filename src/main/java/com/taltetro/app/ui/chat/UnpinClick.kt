package com.taltetro.app.ui.chat

import com.taltetro.app.im.Protocol

/** Click handler for the chat screen — pinned-bar unpin group action. */
internal class UnpinClick(
    private val viewModel: ChatViewModel,
    private val pinned: Protocol.PinnedEntry,
) : () -> Unit {

    override fun invoke() {
        // The unpin request is built from the group ID that groupAction supplies plus this entry's
        // clientMsgID.
        viewModel.groupAction { gid -> Protocol.unpinMessageInGroup(gid, pinned.clientMsgID) }
    }
}
