/*
 * Opens the message menu by setting the shared menuOpen state to true.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class MenuOpenAction(
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = run { menuOpen.value = true }
}
