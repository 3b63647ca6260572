/*
 * Renders a selectable friend list inside a lazy list, where every row both reads and edits one
 * shared set of selected user IDs. Each row checks whether its ID is in the set, and tapping the
 * row replaces the set with a copy that adds or removes that ID.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.openim.android.sdk.models.UserInfo

// 好友列表：每个好友一行，按 userID 作为 key
internal fun LazyListScope.friendItems(friends: List<UserInfo>, selected: MutableState<Set<String>>) {
    // userID is the item key, so duplicate IDs in friends make the lazy list throw.
    items(friends, key = { it.userID }) { friend ->
        FriendRow(friend, selected.value.contains(friend.userID), selected)
    }
}

@Composable
private fun FriendRow(friend: UserInfo, checked: Boolean, selected: MutableState<Set<String>>) {
    // clickable comes before padding, so the padded area also takes taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = toggleFriend(checked, friend, selected)).padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onCheckedChange leaves the checkbox display-only, so the row click is the only
        // toggle.
        Checkbox(checked = checked, onCheckedChange = null)
        Spacer(Modifier.width(8.dp))
        // Falls back to userID only when nickname is null; an empty nickname still shows as empty
        // text.
        Text(text = friend.nickname ?: friend.userID, style = MaterialTheme.typography.bodyLarge)
    }
}

// 点击整行时切换该好友的选中状态
private fun toggleFriend(checked: Boolean, friend: UserInfo, selected: MutableState<Set<String>>): () -> Unit = {
    selected.value = if (checked) selected.value - friend.userID else selected.value + friend.userID
}
