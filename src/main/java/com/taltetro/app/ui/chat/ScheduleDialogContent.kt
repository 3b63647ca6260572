package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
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
import kotlinx.coroutines.launch

/**
 * All state is owned by the caller and passed in as MutableState, so the draft and the list
 * survive when this content leaves and re-enters composition.
 */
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
    groupID: String,
    items: MutableState<List<BridgeApi.ScheduleItem>>,
    onClose: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(L10n.tr("⏰ 定时消息", "⏰ Scheduled Messages"), style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(10.dp))
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(L10n.tr("消息内容", "Message content")) },
            minLines = 2
        )
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = minutes.value,
                onValueChange = { minutes.value = it },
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
                    modifier = Modifier.clickable { minutes.value = preset.toString() }.padding(6.dp),
                    color = EColors.brand,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(
            L10n.tr("＋ 创建定时消息", "＋ Schedule message"),
            modifier = Modifier.clickable {
                // Create and delete run on the caller's scope, so they outlive a recomposition but
                // are cancelled with that scope.
                scope.launch {
                    // A blank or non-numeric minutes field becomes 0, so sendAt is the current
                    // time; e.g. "60" gives now + 3,600,000 ms.
                    val sendAt = System.currentTimeMillis() + (minutes.value.toLongOrNull() ?: 0L) * 60_000
                    // Both IDs are passed through unchanged; which one applies is left to
                    // scheduledCreate.
                    when (val r = bridge.scheduledCreate(imToken, myUserID, text.value, sendAt, recvID, groupID)) {
                        is ImResult.Success -> {
                            // The draft is cleared and the list refetched only on success, so a
                            // failed create keeps the typed text for another try.
                            text.value = ""
                            // The list comes from the server rather than being updated locally, so
                            // the count and rows match what was actually stored.
                            items.value = bridge.scheduledList(imToken, myUserID)
                        }

                        is ImResult.Failure -> Toast.makeText(context, r.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }.padding(6.dp),
            color = EColors.brand
        )
        Spacer(Modifier.height(6.dp))
        Text(
            L10n.tr("待发送（${items.value.size}）", "Pending (${items.value.size})", "待傳送（${items.value.size}）"),
            color = EColors.inkSoft,
            style = MaterialTheme.typography.titleSmall
        )
        items.value.forEach { item ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(item.text, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                    // The pattern is fixed and uses Locale.CHINA whatever the UI language; the
                    // time zone is the device default.
                    Text(
                        SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(item.sendAt)),
                        color = EColors.inkSoft,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                IconButton(
                    onClick = {
                        scope.launch {
                            when (val r = bridge.scheduledDelete(imToken, item.id)) {
                                is ImResult.Success -> {
                                    // After a delete the list is refetched before the toast, so a
                                    // row only disappears once the server confirms it.
                                    items.value = bridge.scheduledList(imToken, myUserID)
                                    Toast.makeText(context, L10n.tr("已删除", "Deleted"), Toast.LENGTH_SHORT).show()
                                }

                                is ImResult.Failure -> Toast.makeText(context, r.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    },
                    modifier = Modifier.size(26.dp)
                ) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
        }
        // The empty message appears under the "Pending (0)" header instead of any rows.
        if (items.value.isEmpty()) {
            Text(
                L10n.tr("暂无待发送的定时消息", "No scheduled messages"),
                color = EColors.inkSoft,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.Top) {
            Spacer(Modifier.weight(1f))
            Text(
                L10n.tr("关闭", "Close"),
                modifier = Modifier.clickable { onClose() }.padding(8.dp),
                color = EColors.brand
            )
        }
    }
}
