/*
 * Callback that swaps an open menu for a confirmation prompt.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.runtime.MutableState

private class CloseMenuOpenConfirm(
    private val menuOpen: MutableState<Boolean>,
    private val confirmOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Both shared flags change in one call.
        menuOpen.value = false
        confirmOpen.value = true
    }
}
