/*
 * Edit menu action that sets menuOpen to false, then runs the edit callback.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class EditAction(
    private val onEdit: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onEdit()
    }
}
