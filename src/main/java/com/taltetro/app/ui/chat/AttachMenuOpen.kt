/*
 * Zero-argument callback that sets the shared attach-menu flag to true.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

class AttachMenuOpen(private val attachOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        attachOpen.value = true
    }
}
