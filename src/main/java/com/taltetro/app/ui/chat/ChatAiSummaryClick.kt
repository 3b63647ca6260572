/*
 * Summarizes the chat's recent text messages through the bridge in a coroutine, then either stores
 * the result in summaryResult or shows a failure toast. The shared summaryLoading flag blocks
 * overlapping requests and is cleared after both success and failure.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi

import io.openim.android.sdk.models.Message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatAiSummaryClick(
    private val scope: CoroutineScope,
    private val moreOpen: MutableState<Boolean>,
    private val summaryLoading: MutableState<Boolean>,
    private val bridge: BridgeApi,
    private val imToken: String,
    private val myUserID: String,
    private val messages: State<List<Message>>,
    private val summaryResult: MutableState<BridgeApi.AiSummary?>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        moreOpen.value = false
        // A second click while a summary is pending only closes the menu, because moreOpen was
        // already cleared above.
        if (summaryLoading.value) return
        summaryLoading.value = true
        scope.launch {
            runCatching {
                // 101 is the text message content type
                val msgs = messages.value
                    .filter { it.contentType == 101 }
                    .takeLast(50)
                    .map {
                        // The name falls back from nickname to sendID to an empty string, and
                        // missing text becomes empty. With no text messages, an empty list is
                        // still sent.
                        BridgeApi.AiMsg(
                            me = it.sendID == myUserID,
                            name = it.senderNickname ?: it.sendID ?: "",
                            text = it.textElem?.content ?: ""
                        )
                    }
                bridge.aiSummary(imToken, myUserID, msgs)
            }.onSuccess { summaryResult.value = it }
                .onFailure {
                    Toast.makeText(context, L10n.t("summarizeFail") + ": ${it.message}", Toast.LENGTH_SHORT).show()
                }
            summaryLoading.value = false
        }
    }
}
