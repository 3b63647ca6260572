package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

private class ReactAction(
    private val onReact: (String) -> Unit,
    private val emoji: String,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Closes the menu before running the reaction, so the menu is already closed when onReact
     * runs.
     */
    override fun invoke() {
        menuOpen.value = false
        onReact(emoji)
    }
}
