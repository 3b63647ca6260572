/*
 * Click handler that sets menuOpen to false before calling onTranslate, so the menu closes first.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class TranslateMenuAction(
    private val onTranslate: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onTranslate()
    }
}
