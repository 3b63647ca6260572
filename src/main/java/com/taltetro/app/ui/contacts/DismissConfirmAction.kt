/*
 * Callback that closes the confirmation prompt and does nothing else.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.runtime.MutableState

private class DismissConfirmAction(
    private val confirmOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmOpen.value = false
    }
}
