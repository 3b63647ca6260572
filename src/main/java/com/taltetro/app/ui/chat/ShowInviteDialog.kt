/*
 * Opens the invite dialog by setting inviteOpen to true. This class never closes it.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Lambda capturing MutableState<Boolean> inviteOpen. */
internal class ShowInviteDialog(private val inviteOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        inviteOpen.value = true
    }
}
