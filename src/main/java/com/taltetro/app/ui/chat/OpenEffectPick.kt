/*
 * Click action that shows the effect picker by setting effectOpen to true.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class OpenEffectPick(
    private val effectOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        effectOpen.value = true
    }
}
