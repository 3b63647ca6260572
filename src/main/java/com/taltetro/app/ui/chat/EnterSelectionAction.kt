/*
 * Turns on multi-select with only this message chosen, replacing any earlier selection.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

class EnterSelectionAction(private val msgID: String, private val selMode: MutableState<Boolean>, private val selected: MutableState<Set<String>>): () -> Unit {
    override fun invoke() {
        selMode.value = true
        selected.value = setOf(msgID)
    }
}
