/*
 * Click action that flips silentMode between true and false on each call.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class ToggleSilentMode(
    private val silentMode: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        silentMode.value = !silentMode.value
    }
}
