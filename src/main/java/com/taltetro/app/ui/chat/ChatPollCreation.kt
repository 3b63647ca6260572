/*
 * Creates a poll through the bridge and posts a chat message that points to it.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.Protocol

internal suspend fun createPoll(
    bridge: BridgeApi, imToken: String, myUserID: String,
    question: String, options: List<String>, multi: Boolean, anonymous: Boolean,
    vm: ChatViewModel, ctx: Context
) {
    runCatching {
        val id = bridge.pollCreate(imToken, myUserID, question, options, multi, anonymous)
        // Sent only after pollCreate returns an id; an exception from either call becomes a short
        // localized toast that includes its message.
        vm.sendBuilt(Protocol.buildPollMessage(id, question))
    }.onFailure { Toast.makeText(ctx, L10n.t("pollCreateFail") + ": " + it.message, Toast.LENGTH_SHORT).show() }
}
