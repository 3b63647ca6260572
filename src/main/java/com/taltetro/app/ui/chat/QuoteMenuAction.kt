/*
 * Click handler that sets menuOpen to false to close the menu, then calls onQuote to start the
 * quote.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class QuoteMenuAction(
    private val onQuote: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onQuote()
    }
}
