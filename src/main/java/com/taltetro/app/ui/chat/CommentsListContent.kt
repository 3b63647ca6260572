/*
 * Fills a lazy list with the comments of one thread, choosing among a loading row, an empty-text
 * row and one row per comment. The shared commentsState decides which: null shows loading, an
 * empty list shows the empty message, and any other list becomes items. Each comment row is drawn
 * by CommentItemContent, which gets the whole list, its index and the same API, token, state and
 * count callback this class holds.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.taltetro.app.R
import com.taltetro.app.data.BridgeApi
import kotlinx.coroutines.CoroutineScope

internal class CommentsListContent(
    private val commentsState: MutableState<List<BridgeApi.ThreadComment>?>,
    private val myUserId: String,
    private val scope: CoroutineScope,
    private val api: BridgeApi,
    private val imToken: String,
    private val threadId: String,
    private val onCount: (Int) -> Unit,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(listScope: LazyListScope) {
        // A null list means the comments have not been loaded yet
        val items = commentsState.value
        when {
            items == null -> {
                listScope.item { Text(stringResource(R.string.comments_loading), modifier = Modifier.padding(16.dp)) }
            }
            items.isEmpty() -> {
                listScope.item { Text(stringResource(R.string.comments_empty), modifier = Modifier.padding(16.dp)) }
            }
            else -> {
                // Rows are keyed by comment id, so Compose keeps each row's state when a reload
                // adds or removes comments. Ids must be distinct, because LazyList throws on
                // duplicate keys.
                listScope.items(
                    count = items.size,
                    key = { index -> items[index].id },
                    itemContent = { index ->
                        CommentItemContent(
                            items, myUserId, scope, api, imToken, threadId,
                            onCount, commentsState, context, this, index,
                        )
                    },
                )
            }
        }
    }
}
