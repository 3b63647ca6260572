package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Updates the announcement draft as its text field changes. */
internal class DraftChangeHandler(private val draft: MutableState<String>) : (String) -> Unit {
    /**
     * Stores every keystroke, so the draft always matches the field.
     */
    override fun invoke(it: String) {
        draft.value = it
    }
}
