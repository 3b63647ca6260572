/*
 * Closes the row menu by clearing menuOpen and then calls the callback that shows the profile.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

internal class ConversationRowProfileClick(private val onShowProfile: () -> Unit, private val menuOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onShowProfile()
    }
}
