/*
 * Click handler for an attach-sheet entry: it closes the sheet by clearing attachOpen first, then
 * runs that entry's own action.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class AttachItemClick(
    private val item: com.taltetro.app.ui.chat.AttachSheetItem,
    private val attachOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        attachOpen.value = false
        item.onClick()
    }
}
