/*
 * Lays out the body of the dialog that starts a new group or channel: a title, a Group/Channel
 * chip switch, a hint shown only for channels, a name field, a scrollable checklist of friends,
 * and Cancel/Create buttons. All state lives in the MutableState holders passed to the
 * constructor. Reading isChannel, name and selected during composition makes the dialog recompose
 * whenever the chips, the field or the rows change them. Clicks go to small handler objects built
 * from those holders, and confirming ends in the caller's onCreate and onClose.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

import io.openim.android.sdk.models.UserInfo

/**
 * The caller owns every state holder, so the selection and name persist for as long as the caller
 * keeps them, not just for one composition of this content.
 */
internal class CreateGroupDialogColumnContent(
    private val isChannel: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val friends: List<UserInfo>,
    private val selected: MutableState<Set<String>>,
    private val onClose: () -> Unit,
    private val onCreate: (name: String, selected: List<String>, asChannel: Boolean) -> Unit,
) {
    /**
     * The ColumnScope receiver means this can only be called inside a Column; it then places its
     * own full-width, padded Column there.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title follows the mode; for example, isChannel true gives the "New Channel" text
            // pair and false gives "New Group".
            Text(
                text = L10n.tr(
                    if (isChannel.value) "创建频道" else "发起群聊",
                    if (isChannel.value) "New Channel" else "New Group",
                ),
                style = MaterialTheme.typography.titleMedium,
            )
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each pair is a mode value and its label; the chip whose value equals isChannel
                // is drawn white on the brand color, and the other is ink on the line color.
                listOf(
                    false to L10n.tr("群聊", "Group"),
                    true to L10n.tr("频道", "Channel"),
                ).forEach { (v, label) ->
                    Text(
                        text = label,
                        style = MaterialTheme.typography.labelMedium,
                        color = if (isChannel.value == v) Color.White else EColors.ink,
                        modifier =
                            Modifier
                                .padding(end = 8.dp)
                                .background(
                                    if (isChannel.value == v) EColors.brand else EColors.line,
                                    RoundedCornerShape(14.dp),
                                )
                                .clickable(onClick = ChannelTypeSelect(v, isChannel))
                                .padding(horizontal = 14.dp, vertical = 6.dp),
                    )
                }
            }
            // This hint is composed only while the channel chip is active, so switching modes adds
            // or removes a line above the name field.
            if (isChannel.value) {
                Text(
                    text = L10n.tr(
                        "频道里只有管理员能发言，成员可以浏览和评论",
                        "Only admins can post in a channel; members can view and comment",
                    ),
                    style = MaterialTheme.typography.labelMedium,
                    color = EColors.inkSoft,
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
            // Typing is passed to GroupNameChanged, which receives the same name holder; the label
            // is chosen from isChannel.
            OutlinedTextField(
                value = name.value,
                onValueChange = GroupNameChanged(name),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                label = { GroupNameLabel(isChannel).Content() },
                singleLine = true,
            )
            // The list height is capped at 280dp, so long friend lists scroll inside it while the
            // buttons below stay in view.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp).heightIn(max = 280.dp),
            ) {
                // A friend without a userID is keyed as the empty string, and its row matches an
                // empty id in selected.
                itemsIndexed(
                    items = friends,
                    key = { _, user -> user.userID ?: "" },
                ) { _, user ->
                    val id = user.userID.orEmpty()
                    // This value is read once per composition; for example, with selected {"a"},
                    // the row for "a" gets true, shows "✓", and builds its MemberToggle with true.
                    val checked = selected.value.contains(id)
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clickable(onClick = MemberToggle(checked, user, selected))
                                .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        BasicText(
                            text = checked.boolCheckMark(),
                            style = MaterialTheme.typography.bodyMedium.copy(color = EColors.ok),
                            modifier = Modifier.padding(end = 8.dp).width(24.dp),
                        )
                        // A missing nickname falls back to the ID, which is empty when the userID
                        // is null too.
                        Text(
                            text = user.nickname ?: id,
                            style = MaterialTheme.typography.bodyMedium,
                            color = EColors.ink,
                        )
                    }
                }
                // This placeholder appears only when there are no friends, so its fixed key never
                // sits beside user keys.
                if (friends.isEmpty()) {
                    item(key = "empty") {
                        Text(
                            text = L10n.tr("暂无好友", "No friends yet"),
                            style = MaterialTheme.typography.labelMedium,
                            color = EColors.inkSoft,
                            modifier = Modifier.padding(8.dp),
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted spacer takes the leftover width of the row, pushing Cancel and
                // Create to the right edge.
                Spacer(Modifier.weight(1f))
                // Cancel only calls onClose and submits nothing; the caller decides whether the
                // state holders are reset.
                TextButton(onClick = onClose) { Text(L10n.get("common_cancel")) }
                // Submits the trimmed name, the selection as a list in set iteration order, and
                // the mode, then closes; the enabled check uses isNotBlank, so the trimmed name is
                // never empty.
                Button(
                    onClick = handleCreateGroupConfirm(onCreate, onClose, name, selected, isChannel),
                    // A channel may be created without members; a group needs at least one.
                    enabled = name.value.isNotBlank() && (isChannel.value || selected.value.isNotEmpty()),
                    content = handleCreateGroupButtonLabel(selected),
                )
            }
        }
    }
}

/** The member row's check mark: "✓" when picked, nothing otherwise. */
internal fun Boolean.boolCheckMark(): String = if (this) "✓" else ""
