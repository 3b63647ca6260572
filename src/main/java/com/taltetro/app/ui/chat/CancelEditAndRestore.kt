/*
 * Cancels the view model's edit, puts the input back to the draft saved before editing, then
 * empties that saved draft so it is not restored again.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class CancelEditAndRestore(
    private val vm: ChatViewModel,
    private val draftBeforeEdit: MutableState<String>,
    private val input: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        vm.cancelEdit()
        setInput(input, getDraftBeforeEdit(draftBeforeEdit))
        setDraftBeforeEdit(draftBeforeEdit, "")
    }
}
