/*
 * Cancels one scheduled message through the bridge and, on success, reloads the pending list into
 * itemsState, while a failure shows a toast with the error message. The reload is launched in the
 * given scope, so it can finish after invoke returns; the create action reuses the same refresh.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 定时消息对话框：取消一条定时消息并刷新列表
internal class ScheduleDialogCancelAction(
    private val bridge: BridgeApi,
    private val imToken: String,
    private val myUserID: String,
    private val item: BridgeApi.ScheduleItem,
    private val scope: CoroutineScope,
    private val itemsState: MutableState<List<BridgeApi.ScheduleItem>>,
    private val context: Context
) {
    suspend fun invoke() {
        // The cancel call is awaited inside invoke, so the refresh starts only after the bridge
        // has accepted the cancel.
        runCatching { bridge.scheduleCancel(imToken, myUserID, item.id) }
            .onSuccess { scheduleRefresh(scope, bridge, imToken, myUserID, itemsState) }
            .onFailure { e -> Toast.makeText(context, L10n.t("cancelFail") + ": " + e.message, Toast.LENGTH_SHORT).show() }
    }
}

/** 重新拉取待发送的定时消息；失败时列表保持不变。 */
internal fun scheduleRefresh(scope: CoroutineScope, bridge: BridgeApi, imToken: String, myUserID: String, itemsState: MutableState<List<BridgeApi.ScheduleItem>>) {
    // Only items whose status is "pending" are kept, and the whole list is replaced rather than
    // merged, so a cancelled item drops out.
    scope.launch { runCatching { bridge.scheduleList(imToken, myUserID) }.onSuccess { itemsState.value = it.filter { i -> i.status == "pending" } } }
}

/** 列表里一条定时消息的 ✕：取消它并刷新列表。 */
internal suspend fun updateScheduleItem(
    bridge: BridgeApi, imToken: String, myUserID: String, item: BridgeApi.ScheduleItem,
    scope: CoroutineScope, items: MutableState<List<BridgeApi.ScheduleItem>>, context: Context,
) = ScheduleDialogCancelAction(bridge, imToken, myUserID, item, scope, items, context).invoke()
