/*
 * Click action that opens the contact picker by setting contactPickOpen to true.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class OpenContactPick(
    private val contactPickOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        contactPickOpen.value = true
    }
}
