package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import io.openim.android.sdk.models.Message

// Own messages are revoked for the peer as well when chosen, then deleted locally
private fun DeleteMessageAction(
    mineMsg: Boolean,
    vm: ChatViewModel,
    message: Message,
    alsoPeer: MutableState<Boolean>,
    deleteConfirm: MutableState<Message?>
): () -> Unit =
    {
        if (mineMsg && alsoPeer.value) vm.revoke(message)
        vm.delete(message)
        deleteConfirm.value = null
    }
