/*
 * This is a suspending form of the block action that runs in the caller's coroutine, with the same
 * blacklist call, state update and toasts.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n
import com.taltetro.app.im.IM

private class ChatScreenBlockLaunch(
    private val peerUserID: String?,
    private val context: Context,
    private val peerBlocked: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        runCatching {
            // This return exits invoke itself when the peer ID is null, so no toast appears.
            val uid = peerUserID ?: return
            IM.blackAdd(uid)
        }.onSuccess {
            peerBlocked.value = true
            Toast.makeText(context, L10n.tr("已拉黑", "Blocked"), Toast.LENGTH_SHORT).show()
        }.onFailure { Toast.makeText(context, L10n.t("blockFail") + ": " + it.message, Toast.LENGTH_SHORT).show() }
    }
}
