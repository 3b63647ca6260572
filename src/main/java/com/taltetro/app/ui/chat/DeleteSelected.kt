/*
 * Deletes the messages whose clientMsgID is in the selected set, then leaves selection mode and
 * empties the selection.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.openim.android.sdk.models.Message

@Suppress("FunctionName")
internal class DeleteSelected(
    private val vm: ChatViewModel,
    private val messages: State<List<Message>>,
    private val selected: MutableState<Set<String>>,
    private val selMode: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Filtering the current message list keeps its order, and selected IDs that match no
        // listed message are simply ignored.
        val sel = getMessages(messages).filter { it.clientMsgID in getSelected(selected) }
        vm.deleteMany(sel)
        setSelMode(selMode, false)
        setSelected(selected, emptySet())
    }
}
