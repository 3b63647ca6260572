/*
 * Removes the peer from the IM blacklist, then sets peerBlocked to false and shows a success
 * toast. A failed removal leaves peerBlocked unchanged and shows a toast with the error message.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n
import com.taltetro.app.im.IM

internal suspend fun unblockPeer(
    peerUserID: String?,
    context: Context,
    peerBlocked: MutableState<Boolean>
) {
    runCatching {
        // Because runCatching is inline, a null peer returns from unblockPeer itself, so neither
        // toast appears.
        peerUserID ?: return
        IM.blackRemove(peerUserID)
    }.onSuccess {
        peerBlocked.value = false
        Toast.makeText(context, L10n.tr("已解除拉黑", "Unblocked"), Toast.LENGTH_SHORT).show()
    }.onFailure {
        Toast.makeText(context, L10n.t("unblockFail") + ": ${it.message}", Toast.LENGTH_SHORT).show()
    }
}
