/*
 * Scrolls the list to the bound message when the shown messages contain it, matched by
 * clientMsgID; otherwise it shows a toast asking to load earlier messages.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.core.L10n
import kotlinx.coroutines.launch

/**
 * 跳到指定消息。当前列表里按 clientMsgID 找 index；
 * 找到 → 滚过去；找不到 → 提示先加载更早消息。
 */
internal class JumpToMessageAction(
    private val shownMessages: List<io.openim.android.sdk.models.Message>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val context: android.content.Context,
    private val message: io.openim.android.sdk.models.Message,
    private val listState: androidx.compose.foundation.lazy.LazyListState,
) : () -> Unit {
    override fun invoke() {
        val quoted = message
        // indexOfFirst gives -1 when nothing matches; a null clientMsgID on both sides also counts
        // as a match.
        val idx = shownMessages.indexOfFirst { it.clientMsgID == quoted.clientMsgID }
        if (idx >= 0) {
            // The scroll animation suspends, so it runs in the given scope and invoke returns at
            // once.
            scope.launch {
                listState.animateScrollToItem(idx)
            }
        } else {
            android.widget.Toast.makeText(
                context,
                L10n.tr("请先加载更早消息", "Load earlier messages first"),
                android.widget.Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
