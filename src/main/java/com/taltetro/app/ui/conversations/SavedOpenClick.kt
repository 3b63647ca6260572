/*
 * Click handler that sets the shared savedOpen flag to true.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

internal class SavedOpenClick(private val savedOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        savedOpen.value = true
    }
}
