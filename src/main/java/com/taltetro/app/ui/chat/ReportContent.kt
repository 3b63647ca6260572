package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope

/**
 * ReportContent —— ChatScreen 举报面板内容。
 * 标题 + 说明文字；每个举报分类生成一个 TextButton 提交举报；底部为取消按钮。
 */
@Composable
internal fun ColumnScope.ReportContent(
    categories: List<Pair<String, String>>,
    scope: CoroutineScope,
    reportOpen: MutableState<Boolean>,
    reportTarget: MutableState<Message?>,
    api: BridgeApi,
    imToken: String,
    myUserID: String,
    peerUserID: String,
    groupInfo: State<GroupInfo?>,
    context: Context,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(18.dp),
    ) {
        Text(
            L10n.tr("举报", "Report"),
            style = MaterialTheme.typography.titleMedium,
        )
        // Shown on every open, above the category list, so the user sees the handling promise
        // before choosing.
        Text(
            L10n.tr(
                "我们对违规内容零容忍，通常在 24 小时内处理。",
                "We have zero tolerance for objectionable content and typically act within 24 hours.",
            ),
            style = MaterialTheme.typography.labelMedium,
            color = EColors.inkSoft,
            modifier = Modifier.padding(vertical = 8.dp),
        )
        // Each category pair is (value, label): value is the category sent with the report, label
        // is only the button text.
        categories.forEach { (value, label) ->
            TextButton(
                onClick = reportAction(
                    scope = scope,
                    reportOpen = reportOpen,
                    reportTarget = reportTarget,
                    api = api,
                    imToken = imToken,
                    myUserID = myUserID,
                    peerUserID = peerUserID,
                    category = value,
                    groupInfo = groupInfo,
                    context = context,
                ),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(label, color = EColors.ink)
            }
        }
        // The weighted Spacer takes all free width, pushing the cancel button to the right edge.
        Row {
            Spacer(Modifier.weight(1f))
            // The dismiss lambda is remembered so the same instance is reused across
            // recompositions; it only closes over reportOpen, which is a stable MutableState.
            val dismissAction = remember { dismissReport(reportOpen) }
            TextButton(onClick = dismissAction) {
                Text(L10n.t("cancel"), color = EColors.inkSoft)
            }
        }
    }
}
