/*
 * Callback that overwrites the input text with its stored command string, discarding what was
 * typed.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class SetInputTo(
    private val cmd: String,
    private val input: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        setInput(input, cmd)
    }
}
