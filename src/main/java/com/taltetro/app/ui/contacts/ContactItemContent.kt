/*
 * Renders one contact row in a lazy list. It looks up the item at the given index and builds the
 * row with chat, delete and profile callbacks, each bound to that same user. It then draws a thin
 * divider under the row. The list is read by index on every call, so it must still match the
 * indices the list was built with.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.UserInfo

class ContactItemContent(
    private val items: List<Any?>,
    private val onChat: (UserInfo) -> Unit,
    private val vm: ContactsViewModel,
    private val profileFor: MutableState<UserInfo?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // The cast throws if the entry is not a UserInfo, and indexing throws if i is out of
        // range.
        val info = items[i] as UserInfo
        FriendRow(
            f = info,
            onChat = ChatClick(onChat, info),
            onDelete = DeleteFriendClick(vm, info),
            onShowProfile = ProfileClick(info, profileFor)
        )
        HorizontalDivider(thickness = 0.5.dp, color = EColors.line)
    }
}
