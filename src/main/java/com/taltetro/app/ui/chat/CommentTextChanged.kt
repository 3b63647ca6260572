/*
 * Writes each edited comment string into the shared text state, replacing the previous value.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class CommentTextChanged(
    private val textState: MutableState<String>,
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        textState.value = it
    }
}
