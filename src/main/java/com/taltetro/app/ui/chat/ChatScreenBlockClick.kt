/*
 * Handles confirming a block: it closes the confirmation first, then on the given scope adds the
 * peer to the IM blacklist. On success it marks the peer as blocked and shows a localized toast;
 * on failure it shows the error message.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n
import com.taltetro.app.im.IM

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatScreenBlockClick(
    private val scope: CoroutineScope,
    private val blockConfirm: MutableState<Boolean>,
    private val peerUserID: String?,
    private val context: Context,
    private val peerBlocked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
            blockConfirm.value = false
        scope.launch {
            runCatching {
                // If the peer ID is null, this returns from the launched coroutine, so neither
                // callback runs and nothing changes.
                val uid = peerUserID ?: return@launch
                IM.blackAdd(uid)
            }.onSuccess {
                peerBlocked.value = true
                Toast.makeText(context, L10n.tr("已拉黑", "Blocked"), Toast.LENGTH_SHORT).show()
            }.onFailure { Toast.makeText(context, L10n.t("blockFail") + ": " + it.message, Toast.LENGTH_SHORT).show() }
        }
    }
}
