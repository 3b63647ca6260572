/*
 * Renders the body of a scheduled-message dialog: a message field, a minutes field with quick
 * presets, a create action, the pending list with a cancel button per row, and a Close link. Every
 * editable value lives in a MutableState owned by the caller, so the dialog keeps no state of its
 * own and recomposes whenever text, minutes or items change. Field edits, preset taps, creation
 * and cancellation are handed to the ScheduleDialog* handler objects, which receive those same
 * states together with the bridge, token and conversation ids. onClose is invoked only by the
 * Close link.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.ui.theme.EColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ColumnScope.scheduleDialogContent(
    text: MutableState<String>,
    minutes: MutableState<String>,
    context: Context,
    scope: kotlinx.coroutines.CoroutineScope,
    bridge: BridgeApi,
    imToken: String,
    myUserID: String,
    recvID: String,
    groupID: String?,
    items: MutableState<List<BridgeApi.ScheduleItem>>,
    onClose: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(L10n.tr("⏰ 定时消息", "⏰ Scheduled Messages"), style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(10.dp))
        OutlinedTextField(
            value = text.value,
            onValueChange = ScheduleDialogTextChange(text),
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(L10n.tr("消息内容", "Message content")) },
            minLines = 2
        )
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The delay is held as a String; ScheduleDialogMinutesFilter decides which edits reach
            // the state, and no number is parsed in this composable.
            OutlinedTextField(
                value = minutes.value,
                onValueChange = ScheduleDialogMinutesFilter(minutes),
                modifier = Modifier.width(130.dp),
                label = { Text(L10n.tr("分钟后", "in minutes")) },
                singleLine = true
            )
            Spacer(Modifier.width(8.dp))
            // Quick presets: 10 minutes, 1 hour, 1 day
            listOf(10, 60, 24 * 60).forEach { preset ->
                val tag = if (preset < 60) L10n.tr("${preset}分", "${preset}m", "${preset}分鐘") else if (preset < 24 * 60) L10n.tr("${preset / 60}时", "${preset / 60}h", "${preset / 60}小時") else L10n.t("tomorrow")
                Text(
                    tag,
                    modifier = Modifier.clickable(onClick = ScheduleDialogMinuteChip(preset, minutes)).padding(6.dp),
                    color = EColors.brand,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(
            L10n.tr("＋ 创建定时消息", "＋ Schedule message"),
            // Create and cancel run on the caller's scope; the list is refetched from the server
            // after each, so the rows match what was actually stored.
            modifier = Modifier.clickable(onClick = ScheduleDialogCreateAction(context, scope, text, minutes, bridge, imToken, myUserID, recvID, groupID, items)).padding(6.dp),
            color = EColors.brand
        )
        Spacer(Modifier.height(6.dp))
        // Reading items.value here and in the list below subscribes this composable, so the count,
        // the rows and the empty hint change together whenever the list is replaced.
        Text(
            L10n.tr("待发送（${items.value.size}）", "Pending (${items.value.size})", "待傳送（${items.value.size}）"),
            color = EColors.inkSoft,
            style = MaterialTheme.typography.titleSmall
        )
        items.value.forEach { item ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text column the remaining width so the 26dp cancel button
                // keeps its size; long messages are cut to one line with an ellipsis.
                Column(modifier = Modifier.weight(1f)) {
                    Text(item.text, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                    // sendAt is read as epoch milliseconds and shown in the device's default time
                    // zone without a year, so a send time of 15 March 09:05 appears as "03-15
                    // 09:05".
                    Text(
                        SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(item.sendAt)),
                        color = EColors.inkSoft,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                // The handler is built with this row's item, so a tap cancels that entry only.
                IconButton(
                    onClick = ScheduleDialogItemAction(scope, bridge, imToken, myUserID, item, items, context),
                    modifier = Modifier.size(26.dp)
                ) { Icon(Icons.Filled.Close, contentDescription = L10n.tr("取消定时消息", "Cancel scheduled message")) }
            }
        }
        // The hint appears only when no items are present.
        if (items.value.isEmpty()) {
            Text(
                L10n.tr("暂无待发送的定时消息", "No scheduled messages"),
                color = EColors.inkSoft,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.Top) {
            // The weighted spacer takes all free width and pushes Close to the trailing edge.
            Spacer(Modifier.weight(1f))
            Text(
                L10n.tr("关闭", "Close"),
                modifier = Modifier.clickable { onClose() }.padding(8.dp),
                color = EColors.brand
            )
        }
    }
}
