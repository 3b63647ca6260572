/*
 * Asks the view model to leave the group, passing isOwner. On its callback it shows a toast
 * matching the role and runs onLeft.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.core.L10n

/** Lambda capturing [vm].leaveGroup, isOwner, context and onLeft. */
internal class LeaveGroupClick(
    private val vm: ChatViewModel,
    private val isOwner: Boolean,
    private val context: android.content.Context,
    private val onLeft: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        vm.leaveGroup(isOwner) {
            android.widget.Toast.makeText(
                context,
                if (isOwner) L10n.tr("群已解散", "Group dismissed") else L10n.tr("已退出群聊", "Left the group"),
                android.widget.Toast.LENGTH_SHORT,
            ).show()
            // onLeft runs only inside the callback, after the toast.
            onLeft()
        }
    }
}
