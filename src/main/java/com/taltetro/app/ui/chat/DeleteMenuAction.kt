/*
 * Click handler that first closes the menu by setting menuOpen to false, then runs onDelete.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class DeleteMenuAction(
    private val onDelete: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onDelete()
    }
}
