/*
 * Callback for confirming a delete from the prompt.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.runtime.MutableState

private class ConfirmDeleteAction(
    private val onDelete: () -> Unit,
    private val confirmOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Cleared before onDelete runs, so the prompt closes even if deletion throws.
        confirmOpen.value = false
        onDelete()
    }
}
