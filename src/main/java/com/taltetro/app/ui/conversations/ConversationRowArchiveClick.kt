/*
 * Closes the row menu first by clearing menuOpen, then runs the archive callback.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

internal class ConversationRowArchiveClick(private val onArchive: () -> Unit, private val menuOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onArchive()
    }
}
