/*
 * Click handler that closes the menu first and then runs onRevoke, so the menu is closed even if
 * revoking throws.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class RevokeMenuAction(
    private val onRevoke: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onRevoke()
    }
}
