/*
 * Closes the block confirmation by clearing its flag, without blocking anyone.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class ChatScreenBlockDismiss(
    private val blockConfirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
                    blockConfirm.value = false
    }
}
