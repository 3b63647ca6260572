/*
 * Shows the body of the saved-messages dialog. It takes the items state, which is null while
 * loading, and picks one of three views: a loading line, an empty-list hint, or a scrolling list
 * built by SavedDialogList. SavedDialogList gets the same items state, scope, bridge and
 * credentials. A bottom row increments the shared reload counter and calls the close callback.
 * This code never fetches items itself; it only reads the items state and writes the counter.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.taltetro.app.core.Credentials
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.ui.theme.EColors

import kotlinx.coroutines.CoroutineScope

/**
 * The caller passes in both state holders and keeps sharing them, so the caller sees every write
 * to reload.
 */
internal class SavedDialogContent(
    val items: MutableState<List<BridgeApi.StarItem>?>,
    val scope: CoroutineScope,
    val bridge: BridgeApi,
    val me: Credentials,
    val onClose: () -> Unit,
    val reload: MutableState<Int>,
) {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = L10n.tr("⭐ 收藏消息", "⭐ Saved Messages"),
                style = MaterialTheme.typography.titleMedium,
            )
            // Reading items.value during composition subscribes Content to that state, so it
            // recomposes when the list changes. Null and empty are treated as different states.
            val cur = items.value
            if (cur == null) {
                Text(
                    text = L10n.tr("加载中…", "Loading…"),
                    color = EColors.inkSoft,
                    modifier = Modifier.padding(vertical = 20.dp),
                )
            } else if (cur.isEmpty()) {
                Text(
                    text = L10n.tr("还没有收藏，长按消息选「收藏」", "Nothing saved yet. Long-press a message and choose Save."),
                    color = EColors.inkSoft,
                    modifier = Modifier.padding(vertical = 20.dp),
                )
            } else {
                // The fixed 340dp height keeps a long list scrolling inside the dialog, so the
                // button row below stays visible.
                LazyColumn(
                    modifier = Modifier.height(340.dp).padding(top = 8.dp),
                    content = SavedDialogList(items, scope, bridge, me),
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted spacer takes all leftover width and pushes both buttons to the
                // right end, even though the row uses Arrangement.Start.
                Spacer(Modifier.weight(1f))
                // Bumps the reload counter
                val onReload: () -> Unit = remember { { reload.value = reload.value + 1 } }
                // The remembered lambda is reused across recompositions. Each tap raises the
                // counter by one, for example from 3 to 4.
                TextButton(onClick = onReload) {
                    Text(L10n.tr("刷新", "Refresh"))
                }
                TextButton(onClick = onClose) {
                    Text(L10n.tr("关闭", "Close"))
                }
            }
        }
    }
}
