/*
 * Edits a ConversationReq in place, setting recvMsgOpt to 2 when muted is true and to 0 otherwise.
 */
package com.taltetro.app.im

import io.openim.android.sdk.models.ConversationReq

internal class MuteConversationAction(private val muted: Boolean) : Function1<ConversationReq, Unit> {
    override fun invoke(it: ConversationReq) {
        it.recvMsgOpt = if (muted) 2 else 0
    }
}
