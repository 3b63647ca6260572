/*
 * Sends a friend request to one user when invoked as a no-argument function, running the request
 * in the given coroutine scope and reporting the result with a short toast.
 */
package com.taltetro.app.ui.common

import android.content.Context
import android.widget.Toast

import com.taltetro.app.core.L10n
import com.taltetro.app.im.IM

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddFriendAction(
    private val scope: CoroutineScope,
    private val userID: String,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // runCatching turns any exception from IM.addFriend into a failed Result, so errors
            // reach onFailure instead of the scope.
            val r = runCatching {
                IM.addFriend(
                    userID,
                    L10n.tr("资料页添加", "Added from profile"),
                )
            }
            r.onSuccess {
                Toast.makeText(
                    context,
                    L10n.tr("好友申请已发送", "Friend request sent"),
                    Toast.LENGTH_SHORT,
                ).show()
            }.onFailure { e ->
                Toast.makeText(
                    context,
                    L10n.tr("发送失败：${e.message}", "Failed: ${e.message}"),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
