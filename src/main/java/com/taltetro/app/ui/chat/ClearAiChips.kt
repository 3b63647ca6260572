/*
 * Callback that resets the AI chip list state to an empty list.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ClearAiChips(
    private val aiChips: MutableState<List<String>>,
) : Function0<Unit> {
    override fun invoke() {
        setAiChips(aiChips, emptyList())
    }
}
