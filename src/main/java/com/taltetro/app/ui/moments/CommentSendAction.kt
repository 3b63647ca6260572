/*
 * Click callback that reads the shared text state only when invoked and forwards that value to
 * onSend.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

internal class CommentSendAction(
    private val onSend: (String) -> Unit,
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() { onSend(textState.value) }
}
