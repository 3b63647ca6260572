/*
 * Adapts a text field's change callback by passing each new string with queryState to
 * setContactPickerQuery.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class ContactPickerQueryChange(
    private val queryState: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
                    setContactPickerQuery(queryState, p1)
    }
}
