/*
 * Forward menu action that closes the shared menu first, then invokes the forward callback.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class ForwardAction(
    private val onForward: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onForward()
    }
}
