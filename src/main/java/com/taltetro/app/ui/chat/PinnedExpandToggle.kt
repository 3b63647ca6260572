package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Click handler for the chat screen — pinned-bar expand toggle. */
internal class PinnedExpandToggle(
    private val pinnedExpanded: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Flips the current value, so two clicks restore the original state.
     */
    override fun invoke() {
        pinnedExpanded.value = !pinnedExpanded.value
    }
}
