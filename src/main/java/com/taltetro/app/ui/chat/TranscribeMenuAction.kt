/*
 * Click handler that closes the menu by clearing menuOpen, then runs the onTranscribe callback.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class TranscribeMenuAction(
    private val onTranscribe: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onTranscribe()
    }
}
