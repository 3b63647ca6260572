package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Dismiss handler for the chat screen — safety code dialog. */
internal class CloseSafetyCode(
    private val safetyCodeText: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        // Setting null closes the safety code dialog.
        safetyCodeText.value = null
    }
}
