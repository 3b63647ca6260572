/*
 * Sends a friend request from a contact card with a fixed localized request message, then reports
 * the outcome in a short toast. It runs as a suspend block given a coroutine scope.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import com.taltetro.app.core.L10n
import com.taltetro.app.im.IM

import kotlinx.coroutines.CoroutineScope

internal class ContactCardSendFriend(
    private val uid: String?,
    private val ctx: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
                // uid!! throws inside runCatching, so a null uid ends in the failure toast instead
                // of a crash.
                runCatching { IM.addFriend(uid!!, L10n.tr("名片添加", "Added via contact card")) }
                    .onSuccess { Toast.makeText(ctx, L10n.tr("好友申请已发送", "Friend request sent"), Toast.LENGTH_SHORT).show() }
                    .onFailure { Toast.makeText(ctx, "${L10n.t("sendFail")}: ${it.message}", Toast.LENGTH_SHORT).show() }
    }
}
