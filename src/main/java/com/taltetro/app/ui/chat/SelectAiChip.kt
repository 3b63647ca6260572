/*
 * Replaces whatever was typed with the chosen chip's text and then empties the AI chip list.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class SelectAiChip(
    private val chip: String,
    private val input: MutableState<String>,
    private val aiChips: MutableState<List<String>>,
) : Function0<Unit> {
    override fun invoke() {
        setInput(input, chip)
        setAiChips(aiChips, emptyList())
    }
}
