/*
 * Click handler that sets menuOpen to false, closing the menu, and then calls onStar.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class StarMenuAction(
    private val onStar: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onStar()
    }
}
