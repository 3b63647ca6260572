/*
 * Text-field change callback that writes each new value straight into the shared MutableState.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

internal class CommentTextChangeHandler(
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) { textState.value = value }
}
