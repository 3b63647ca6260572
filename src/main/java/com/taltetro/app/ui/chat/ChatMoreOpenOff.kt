/*
 * Click handler that sets the shared moreOpen state to false.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class ChatMoreOpenOff(
    private val moreOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { moreOpen.value = false }
}
