/*
 * Hands the selected user IDs, as a list, to onInvite and only then calls onClose.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class InviteConfirmAction(
    private val onInvite: (List<String>) -> Unit,
    private val onClose: () -> Unit,
    private val selected: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        onInvite(selected.value.toList()); onClose()
    }
}
