/*
 * Builds the body of the delete-message dialog for dm. It shows a title, a note that deletion only
 * affects this device, and Cancel and Delete buttons. A recall checkbox appears only when the
 * message is the user's own. The alsoPeer and deleteConfirm states come from the caller and are
 * shared with it. Both buttons set deleteConfirm to null, and Delete passes the recall choice to
 * ChatViewModel.deleteMessageForUi.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

import io.openim.android.sdk.models.Message

internal class ChatScreenDeleteContent(
    private val mineMsg: Boolean,
    private val alsoPeer: MutableState<Boolean>,
    private val isGroupChat: Boolean,
    private val deleteConfirm: MutableState<Message?>,
    private val vm: ChatViewModel,
    private val dm: Message,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
            Column(Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(L10n.tr("删除消息？", "Delete message?"), style = MaterialTheme.typography.titleMedium)
            Text(
                L10n.tr("删除后本机不再显示这条消息。", "This message will no longer be shown on this device."),
                style = MaterialTheme.typography.bodyMedium,
                color = EColors.inkSoft,
                modifier = Modifier.padding(vertical = 8.dp),
            )
            // Only the sender may also recall the message for others
            if (mineMsg) {
                // The whole row is clickable through ToggleAlsoPeer, alongside the checkbox's own
                // change handler.
                Row(Modifier.fillMaxWidth().clickable(onClick = ToggleAlsoPeer(alsoPeer)), verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = alsoPeer.value, onCheckedChange = AlsoPeerSetter(alsoPeer))
                    Text(
                        if (isGroupChat) L10n.tr("同时为所有人删除（撤回）", "Also delete for everyone (recall)") else L10n.tr("同时为对方删除（撤回）", "Also delete for the other side (recall)"),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            Row {
                // The weighted spacer takes up the free width, which pushes both buttons to the
                // right edge.
                Spacer(Modifier.weight(1f))
                TextButton(onClick = ClearDeleteConfirm(deleteConfirm)) { Text(L10n.t("cancel")) }
                // Recall is requested only when mineMsg is true and the box is ticked. For
                // example, a peer's message with alsoPeer still true is deleted only locally.
                // alsoPeer is reset afterwards so the next dialog starts unticked.
                TextButton(onClick = { vm.deleteMessageForUi(dm, alsoRevokeForPeer = mineMsg && alsoPeer.value); alsoPeer.value = false; deleteConfirm.value = null }) {
                    Text(L10n.tr("删除", "Delete"), color = MaterialTheme.colorScheme.error)
                }
            }
        }
    }
}
