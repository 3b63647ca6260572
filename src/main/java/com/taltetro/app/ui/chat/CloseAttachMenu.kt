/*
 * Holds the attachment-open flag and, when invoked, sets it to false.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Closes the attachment menu. */
internal class CloseAttachMenu(private val attachOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { attachOpen.value = false }
}
