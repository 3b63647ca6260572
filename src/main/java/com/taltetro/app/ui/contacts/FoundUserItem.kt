/*
 * Renders one row of a user-search result inside a lazy list, with an avatar, a name, a phone
 * number, and either an already-friends label or an add button. The index picks a FoundUser from
 * items, and that user's ID is checked against the current friends state to choose the trailing
 * control. Tapping the button passes the user ID to the view model's sendFriendRequest.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.data.ChatApi
import com.taltetro.app.ui.common.Avatar
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.UserInfo

internal class FoundUserItem(
    private val items: List<ChatApi.FoundUser>,
    private val friends: State<List<UserInfo>>,
    private val vm: ContactsViewModel,
) {
    @Composable
    fun LazyItemScope.Item(i: Int) {
        // The index must be within items, and an out-of-range index throws.
        val u = items[i]
        // Reading friends.value here makes the row recompose when the friend list changes, so a
        // user who becomes a friend switches from the button to the label.
        val isFriend = friends.value.any { it.userID == u.userID }
        Row(
            Modifier.fillMaxWidth().padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank nickname such as "  " falls back to the user ID for both the avatar and the
            // title.
            val display = u.nickname.ifBlank { u.userID }
            Avatar(display, u.faceURL, 42.dp)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(display, style = MaterialTheme.typography.titleMedium)
                Text(u.phoneNumber, color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium)
            }
            if (isFriend) {
                Text(L10n.tr("已是好友", "Already friends"), color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium)
            } else {
                OutlinedButton(onClick = { vm.sendFriendRequest(u.userID) }) {
                    Text(L10n.tr("加好友", "Add"))
                }
            }
        }
        HorizontalDivider(color = EColors.line, thickness = 0.5.dp)
    }
}
