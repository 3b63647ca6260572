/*
 * Shows a picker for forwarding: a title, then a scrolling list of conversations. Tapping a row
 * calls onPick with that row's conversation. The rows come from the shared conversations state, so
 * giving it a new list updates them.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

import io.openim.android.sdk.models.ConversationInfo

internal class ForwardDialogContent(
    private val onPick: (ConversationInfo) -> Unit,
    private val conversations: MutableState<List<ConversationInfo>>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reading through the delegate links this composition to the state, so assigning a new
        // list recomposes the rows.
        val items by conversations
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                L10n.tr("转发到…", "Forward to…"),
                style = MaterialTheme.typography.titleMedium,
            )
            // The fixed 320dp height keeps the list the same size however many conversations there
            // are; extra rows scroll.
            LazyColumn(Modifier.height(320.dp).padding(top = 8.dp)) {
                // Keying rows by conversationID keeps each row's identity when the list is
                // reordered. Keys must be unique, so duplicate IDs would throw. A null showName
                // gives a blank row that can still be tapped.
                items(items, key = { it.conversationID }) { c ->
                    Text(
                        c.showName ?: "",
                        Modifier
                            .fillMaxWidth()
                            .clickable { onPick(c) }
                            .padding(vertical = 12.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    HorizontalDivider(color = EColors.line, thickness = 0.5.dp)
                }
            }
        }
    }
}
