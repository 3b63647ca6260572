/*
 * Function object that writes each new text into the shared name draft.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class NameDraftSetter(
    private val nameDraft: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) { nameDraft.value = it }
}
