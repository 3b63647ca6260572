/*
 * Sets menuOpen to false to close the row menu, then calls the pin callback.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

internal class ConversationRowPinClick(private val onPin: () -> Unit, private val menuOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onPin()
    }
}
