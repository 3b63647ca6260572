/*
 * Lists self-destruct durations inside the caller's column. Each row's click handler is built by
 * voiceOnceAction from the shared scope, the pending Uri, the picker-open flag, the context, the
 * view model and that row's seconds. This composable never reads voPending or voPickerOpen itself;
 * it only hands them on.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import kotlinx.coroutines.CoroutineScope

/**
 * 阅后即焚时长选择弹层的内容：点某一档即按该时长发送，到期后对双方自动销毁。
 */
@Composable
fun ColumnScope.ChatScreenSelfDestructSection(
    scope: CoroutineScope,
    voPending: MutableState<Uri?>,
    voPickerOpen: MutableState<Boolean>,
    context: Context,
    vm: ChatViewModel,
) {
    // Each row passes its seconds to voiceOnceAction, so one tap both picks the timer
    // and sends; there is no separate confirm step.
    Column(Modifier.fillMaxWidth().padding(18.dp)) {
        Text(L10n.tr("⚡ 销毁时间", "⚡ Self-destruct timer"), style = MaterialTheme.typography.titleMedium)
        Text(
            L10n.tr("选好时间即发送，到期后对双方自动销毁", "Sends right away; deleted for both sides when time is up"),
            style = MaterialTheme.typography.labelMedium, color = EColors.inkSoft,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        // Values are seconds: 3600 is 60×60 for one hour, 86400 is 24×3600 for a day, 259200 is
        // 3×86400 and 604800 is 7×86400. The value 0 carries the view-once label rather than a
        // duration.
        listOf(
            0L to L10n.tr("👁 查看后立即销毁", "👁 Right after viewing"),
            3600L to L10n.tr("🕐 1 小时", "🕐 1 hour"),
            86400L to L10n.tr("🕐 1 天", "🕐 1 day"),
            259200L to L10n.tr("🕐 3 天", "🕐 3 days"),
            604800L to L10n.tr("🕐 7 天", "🕐 7 days"),
        ).forEach { (seconds, label) ->
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = voiceOnceAction(scope, voPending, voPickerOpen, context, vm, seconds))
                    .padding(vertical = 10.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
