/*
 * Edits a ConversationReq in place, passing the pinned flag straight to setPinned.
 */
package com.taltetro.app.im

import io.openim.android.sdk.models.ConversationReq

internal class PinConversationAction(private val pinned: Boolean) : Function1<ConversationReq, Unit> {
    override fun invoke(it: ConversationReq) { it.setPinned(pinned) }
}
