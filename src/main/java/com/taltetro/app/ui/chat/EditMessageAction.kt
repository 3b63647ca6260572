/*
 * Builds a tap callback that puts one message into edit mode: the current draft is saved, the
 * input is filled with the message's latest text, then the view model starts the edit.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import io.openim.android.sdk.models.Message

class EditMessageAction(private val msg: Message, private val msgID: String, private val vm: ChatViewModel, private val input: MutableState<String>, private val draftBeforeEdit: MutableState<String>, private val edits: State<Map<String, String>>, private val secretTexts: State<Map<String, String>>) : () -> Unit {
    override fun invoke() {
        // 进编辑模式: 暂存主输入框草稿, 把本条文字载入输入框
        draftBeforeEdit.value = input.value
        // Uses the local edit by clientMsgID first, then the secret plaintext, then the raw text.
        val cur = edits.value[msg.clientMsgID ?: ""]
            ?: secretPlainOf(secretTexts.value[msgID])
            ?: textOf(msg)
        input.value = cur
        vm.startEdit(msg)
    }
}
