/*
 * Pin menu action that closes the shared menu, then runs the pin callback.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class PinAction(
    private val onPin: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onPin()
    }
}
