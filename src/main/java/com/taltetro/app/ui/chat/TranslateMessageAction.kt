/*
 * Sends one message's visible text to BridgeApi's AI translation and shows the result in a long
 * toast prefixed with a globe, or a short toast with the failure message.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.State

import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi

import io.openim.android.sdk.models.Message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TranslateMessageAction(private val msg: Message, private val msgID: String, private val scope: CoroutineScope, private val edits: State<Map<String, String>>, private val secretTexts: State<Map<String, String>>, private val bridge: BridgeApi, private val imToken: String, private val myUserID: String, private val context: Context) : () -> Unit {
    override fun invoke() {
        // 翻译文本: 优先取编辑后的文字, 其次密文明文, 最后原文
        val t = edits.value[msg.clientMsgID ?: ""]
            ?: secretPlainOf(secretTexts.value[msgID])
            ?: textOf(msg)
        // The text is chosen before launching, so the request uses what was shown at tap time even
        // if edits change later.
        scope.launch {
            // Any exception from the call ends in the failure toast with its message.
            runCatching { bridge.aiTranslate(imToken, myUserID, t) }
                .onSuccess { Toast.makeText(context, "🌐 $it", Toast.LENGTH_LONG).show() }
                .onFailure { Toast.makeText(context, "${L10n.t("translateFail")}: ${it.message}", Toast.LENGTH_SHORT).show() } } }
}
