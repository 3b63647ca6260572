/*
 * Click action that opens the poll-creation UI by setting pollCreateOpen to true.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class OpenPollCreate(
    private val pollCreateOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        pollCreateOpen.value = true
    }
}
