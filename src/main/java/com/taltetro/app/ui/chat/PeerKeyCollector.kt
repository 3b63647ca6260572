/*
 * On each emitted tick, whose value is ignored, recomputes the peer key-changed flag; it does
 * nothing when there is no peer user.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.im.E2E
import kotlinx.coroutines.flow.FlowCollector

/** Re-checks whether the peer's identity key has changed. */
internal class PeerKeyCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        val peer = viewModel.peerUserID ?: return
        viewModel._peerKeyChanged.value = E2E.keyChanged(viewModel.getCtx(), peer)
    }
}
