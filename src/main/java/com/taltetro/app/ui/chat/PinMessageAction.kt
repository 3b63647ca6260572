/*
 * Pins a message in the group via groupAction, storing its ID, a preview capped at 120 characters,
 * the author (nickname, else sender ID, else empty) and the current time.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.im.Protocol

import io.openim.android.sdk.models.Message

class PinMessageAction(private val vm: ChatViewModel, private val msg: Message): () -> Unit {
    override fun invoke() {
        vm.groupAction { s -> Protocol.pinMessageInGroup(s, Protocol.PinnedEntry(
            clientMsgID = msg.clientMsgID ?: "",
            text = briefOf(msg).take(120),
            author = msg.senderNickname ?: msg.sendID ?: "",
            ts = System.currentTimeMillis())) }

    }
}
