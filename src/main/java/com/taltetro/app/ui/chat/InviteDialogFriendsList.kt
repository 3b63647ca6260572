/*
 * Fills a lazy list with one checkable row per friend, keyed by user ID so that rows keep their
 * identity when the list reorders. Tapping a row toggles that ID in a selected set shared through
 * MutableState, which other invite UI pieces also take.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.openim.android.sdk.models.UserInfo

internal class InviteDialogFriendsList(
    private val friends: MutableState<List<UserInfo>>,
    private val selected: MutableState<Set<String>>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(friends.value, key = { it.userID }) { item ->
            val isSelected = item.userID in selected.value
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Assigns a new set instead of mutating the old one, so the state change
                        // triggers recomposition. For example, tapping b with {a} selected gives
                        // {a, b}, and tapping b again gives {a}.
                        selected.value = if (isSelected) {
                            selected.value - item.userID
                        } else {
                            selected.value + item.userID
                        }
                    }
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null onCheckedChange the checkbox only displays state, and the row's
                // clickable handles the taps.
                Checkbox(checked = isSelected, onCheckedChange = null)
                Spacer(Modifier.width(8.dp))
                // Falls back to the user ID when the nickname is null.
                Text(item.nickname ?: item.userID, style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
