/*
 * Click handler that closes the menu through menuOpen before running onMultiSelect, so the menu is
 * closed even if the callback throws.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class MultiSelectMenuAction(
    private val onMultiSelect: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onMultiSelect()
    }
}
