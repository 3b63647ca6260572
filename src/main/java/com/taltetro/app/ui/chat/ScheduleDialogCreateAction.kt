/*
 * Validates the schedule dialog's text and minute count, then in a coroutine asks the bridge to
 * send the text to recvID, with groupID passed as is, at now plus that many minutes. On success
 * the text field is cleared, a toast confirms and the pending list is reloaded, while the minutes
 * field keeps its value; on failure a toast shows the error.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 定时消息对话框：校验输入后创建定时消息并刷新列表
internal class ScheduleDialogCreateAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val textState: MutableState<String>,
    private val minutesState: MutableState<String>,
    private val bridge: BridgeApi,
    private val imToken: String,
    private val myUserID: String,
    private val recvID: String,
    private val groupID: String?,
    private val itemsState: MutableState<List<BridgeApi.ScheduleItem>>
) : () -> Unit {
    override fun invoke() {
        val text = textState.value.trim()
        // Empty or non-numeric input becomes 0 and is rejected below, just like "0".
        val minutes = minutesState.value.toLongOrNull() ?: 0L
        if (text.isBlank() || minutes <= 0) {
            Toast.makeText(context, L10n.tr("请填写内容和时间", "Enter content and time"), Toast.LENGTH_SHORT).show(); return
        }
        scope.launch {
            runCatching {
                // Minutes are converted to milliseconds inside the coroutine, so "15" gives now +
                // 900,000.
                val sendAt = System.currentTimeMillis() + minutes * 60_000
                bridge.scheduleCreate(imToken, myUserID, recvID, groupID, text, sendAt)
            }.onSuccess {
                textState.value = ""
                Toast.makeText(context, L10n.tr("已创建", "Created"), Toast.LENGTH_SHORT).show()
                scheduleRefresh(scope, bridge, imToken, myUserID, itemsState)
            }.onFailure { e -> Toast.makeText(context, L10n.t("createFail") + ": " + e.message, Toast.LENGTH_SHORT).show() }
        }
    }
}
