/*
 * Renders the body of the dialog for inviting friends into a group, as a ColumnScope extension so
 * it sits inside the caller's column. The caller owns the friend list and the selected ids as
 * MutableState. InviteDialogFriendsList builds the LazyColumn content from both, and
 * InviteConfirmAction builds the confirm click handler from onInvite, onClose and the selection.
 * The button label and enabled flag read selected.value, so they recompose as the selection
 * changes.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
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

import io.openim.android.sdk.models.UserInfo

@Composable
internal fun ColumnScope.InviteDialogBody(
    friends: MutableState<List<UserInfo>>,
    selected: MutableState<Set<String>>,
    onClose: () -> Unit,
    onInvite: (List<String>) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(L10n.tr("邀请好友进群", "Invite friends to group"), style = MaterialTheme.typography.titleMedium)
        // An empty list only adds this notice; the LazyColumn below still keeps its fixed height.
        if (friends.value.isEmpty()) {
            Text(L10n.tr("没有可邀请的好友", "No friends to invite"),
                style = MaterialTheme.typography.bodyMedium,
                color = EColors.inkSoft,
                modifier = Modifier.padding(vertical = 16.dp))
        }
        // The fixed 260 dp height gives the list a bounded scroll area however many friends there
        // are.
        LazyColumn(Modifier.height(260.dp).padding(top = 8.dp), content = InviteDialogFriendsList(friends, selected))
        Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The weighted spacer takes the free width, so both buttons sit at the row's right
            // end.
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onClose) { Text(L10n.cancel) }
            // With no selection the button is disabled and shows no count; with three ids selected
            // it reads "Invite (3)".
            val n = selected.value.size
            Button(
                onClick = InviteConfirmAction(onInvite, onClose, selected),
                enabled = n > 0,
            ) {
                Text(if (n == 0) L10n.tr("邀请", "Invite")
                else L10n.tr("邀请（$n）", "Invite ($n)"))
            }
        }
    }
}
