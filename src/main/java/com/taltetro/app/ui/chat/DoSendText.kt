/*
 * Sends the input as a normal or silent text depending on silentMode, then resets the input,
 * mention query and AI chips. It also clears the stored draft for the conversation and, when
 * slowSec is positive, records the send time.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class DoSendText(
    private val vm: ChatViewModel,
    private val scope: CoroutineScope,
    private val slowSec: Int,
    private val sendPop: MutableState<Boolean>,
    private val editing: State<Message?>,
    private val silentMode: MutableState<Boolean>,
    private val input: MutableState<String>,
    private val draftBeforeEdit: MutableState<String>,
    private val mentionQuery: MutableState<String?>,
    private val aiChips: MutableState<List<String>>,
    private val lastSentAt: MutableState<Long>,
) : Function0<Unit> {
    override fun invoke() {
        setSendPop(sendPop, true)
        // Read before sending so the restore below uses the edit state as it was when send was
        // pressed.
        val wasEdit = getEditing(editing) != null
        if (getSilentMode(silentMode)) vm.sendTextSilent(getInput(input)) else vm.sendText(getInput(input))
        // After an edit the input returns to the draft typed before editing; otherwise it is
        // emptied.
        setInput(input, if (wasEdit) getDraftBeforeEdit(draftBeforeEdit) else "")
        if (wasEdit) setDraftBeforeEdit(draftBeforeEdit, "")
        setMentionQuery(mentionQuery, null)
        // Clears the stored draft in a coroutine; runCatching swallows any failure so the send is
        // not interrupted.
        scope.launch { runCatching { IM.setDraft(vm.convID, "") } }
        setAiChips(aiChips, emptyList())
        // Only stamped when slowSec is positive, so lastSentAt is left unchanged when there is no
        // send interval.
        if (slowSec > 0) setLastSentAt(lastSentAt, System.currentTimeMillis())
    }
}
