/*
 * Saves a message to the user's favorites through BridgeApi in a coroutine, then shows a short
 * toast saying it worked or giving the error message.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi

import io.openim.android.sdk.models.Message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StarMessageAction(private val scope: CoroutineScope, private val bridge: BridgeApi, private val imToken: String, private val myUserID: String, private val msg: Message, private val context: Context, private val conversationID: String) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // runCatching turns any thrown exception from the bridge call into the failure branch
            // rather than crashing the coroutine.
            runCatching {
                // The snapshot is the brief text capped at 500 characters; sendTime comes from the
                // message, while starredAt uses the local clock at tap time.
                bridge.starAdd(imToken, myUserID,  BridgeApi.StarItem(
                    clientMsgID = msg.clientMsgID ?: "",
                    conversationID = conversationID,
                    senderNickname = msg.senderNickname ?: msg.sendID ?: "",
                    contentType = msg.contentType,
                    snapshot = briefOf(msg).take(500),
                    sendTime = msg.sendTime,
                    starredAt = System.currentTimeMillis())) }
                    .onSuccess { Toast.makeText(context, L10n.tr("已收藏", "Saved"), Toast.LENGTH_SHORT).show() }
                    .onFailure { Toast.makeText(context, "${L10n.t("favoriteFail")}: ${it.message}", Toast.LENGTH_SHORT).show() } } }
}
