/*
 * Click handler that sets the shared moreOpen state to true.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class ChatMoreOpenOn(
    private val moreOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { moreOpen.value = true }
}
