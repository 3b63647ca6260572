/*
 * Click callback that appends its stored emoji string to the end of the current input text.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class AppendEmoji(
    private val e: String,
    private val input: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        setInput(input, getInput(input) + e)
    }
}
