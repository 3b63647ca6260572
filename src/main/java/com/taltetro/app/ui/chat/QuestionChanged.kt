/*
 * Returns a handler that writes each edit straight into the question state.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** The poll question. */
internal fun questionChanged(question: MutableState<String>): (String) -> Unit {
    return { v -> question.value = v }
}
