/*
 * Finds targetID among the shown messages by clientMsgID, highlights it and animates the list
 * there, or toasts that the original message is not loaded.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.core.L10n
import kotlinx.coroutines.launch

/**
 * 跳到目标消息。当前列表里按 clientMsgID 找 index；
 * 找到 → 高亮 + 滚过去；找不到 → 提示先加载更早消息。
 */
internal class JumpToTargetAction(
    private val shownMessages: List<io.openim.android.sdk.models.Message>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val context: android.content.Context,
    private val highlightMsgID: androidx.compose.runtime.MutableState<String?>,
    private val listState: androidx.compose.foundation.lazy.LazyListState,
) : (String) -> Unit {
    override fun invoke(targetID: String) {
        val idx = shownMessages.indexOfFirst { it.clientMsgID == targetID }
        if (idx >= 0) {
            // The highlight is set before the scroll starts, so the row is already marked when it
            // arrives; on a miss the previous highlight stays.
            highlightMsgID.value = targetID
            scope.launch {
                listState.animateScrollToItem(idx)
            }
        } else {
            android.widget.Toast.makeText(
                context,
                L10n.tr("原消息不在当前列表，请先加载更早消息", "Original message not loaded; load earlier messages first"),
                android.widget.Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
