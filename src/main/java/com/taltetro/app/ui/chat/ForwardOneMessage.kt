/*
 * Forwards one message through the view model and reports the result in a short toast. The caller
 * picks the target conversation and says whether it is a one-to-one chat.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import com.taltetro.app.core.L10n

import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message

/** Forwards a single message to the chosen conversation. */
internal class ForwardOneMessage(
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val conversation: ConversationInfo,
    private val single: Boolean,
    private val context: Context,
) {

    suspend fun forward() {
        runCatching {
            // A single chat passes only the conversation's userID and a null group; otherwise only
            // the groupID is passed, with a null user.
            viewModel.forwardOne(
                message,
                if (single) conversation.userID else null,
                if (single) null else conversation.groupID,
            )
        }.onSuccess {
            Toast.makeText(context, L10n.tr("已转发", "Forwarded"), Toast.LENGTH_SHORT).show()
        }.onFailure {
            // On failure, the toast adds the thrown exception's message after the localized error
            // text.
            Toast.makeText(context, "${L10n.t("forwardFail")}: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
