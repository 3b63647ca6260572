/*
 * Mirrors the peer's typing events for this conversation into a flag and ignores my own events; a
 * false event clears the flag at once.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.im.InputStateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Tracks whether the peer is typing; the flag resets after 8 seconds. */
internal class TypingCollector(
    private val viewModel: ChatViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<InputStateEvent> {
    override suspend fun emit(state: InputStateEvent) {
        if (state.conversationID != viewModel.conversationID) return
        if (state.userID == viewModel.myUserID) return
        viewModel._peerTyping.value = state.typing
        if (state.typing) {
            // Cancelling the earlier timer makes each new typing event restart the countdown, so
            // the flag clears only after 8 seconds without a fresh event.
            viewModel.typingResetJob?.cancel()
            viewModel.typingResetJob = scope.launch {
                delay(8_000)
                viewModel._peerTyping.value = false
            }
        }
    }
}
