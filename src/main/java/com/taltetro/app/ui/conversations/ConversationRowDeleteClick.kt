/*
 * Closes the row menu by clearing menuOpen, then invokes the delete callback passed in.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

internal class ConversationRowDeleteClick(private val onDelete: () -> Unit, private val menuOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onDelete()
    }
}
