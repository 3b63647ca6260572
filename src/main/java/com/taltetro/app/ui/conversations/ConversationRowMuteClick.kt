/*
 * Hides the row menu by setting menuOpen to false before running the mute callback.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

internal class ConversationRowMuteClick(private val onMute: () -> Unit, private val menuOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onMute()
    }
}
