/*
 * Builds the chat screen's report sheet: a title, a policy notice, one button per category pair
 * and a cancel button. Each category button runs the handler from reportAction. That handler reads
 * and clears reportTarget and closes the sheet before it starts the network call in the caller's
 * scope, so the sheet closes at once and the result arrives later as a toast. The caller owns
 * reportOpen and reportTarget; setting reportTarget before the sheet opens turns a
 * whole-conversation report into a report on that one message.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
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
import kotlinx.coroutines.launch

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
        Text(
            L10n.tr(
                "我们对违规内容零容忍，通常在 24 小时内处理。",
                "We have zero tolerance for objectionable content and typically act within 24 hours.",
            ),
            style = MaterialTheme.typography.labelMedium,
            color = EColors.inkSoft,
            modifier = Modifier.padding(vertical = 8.dp),
        )
        // Each pair is split into the category value that goes to the server and the label the
        // user sees; only value reaches api.report.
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
        Row {
            Spacer(Modifier.weight(1f))
            // The dismiss lambda is built once and reused on recomposition, so it keeps the
            // reportOpen instance it captured on first composition.
            val dismissAction = remember { dismissReport(reportOpen) }
            TextButton(onClick = dismissAction) {
                Text(L10n.t("cancel"), color = EColors.inkSoft)
            }
        }
    }
}

/** 举报分类：(提交给服务端的 category, 按钮文字)。 */
internal fun reportCategories(): List<Pair<String, String>> = listOf(
    "spam" to L10n.tr("垃圾广告", "Spam"),
    "harassment" to L10n.tr("骚扰辱骂", "Harassment"),
    "sexual" to L10n.tr("色情低俗", "Sexual content"),
    "violence" to L10n.tr("暴力恐怖", "Violence"),
    "fraud" to L10n.tr("诈骗", "Fraud"),
    "other" to L10n.tr("其他", "Other"),
)

/**
 * 提交一个分类的举报：有目标消息时带上发送者、消息 ID 与摘要，否则举报整个会话（单聊对方 / 本群）。
 * 面板先关闭，结果用 toast 告知。
 */
internal fun reportAction(
    scope: CoroutineScope, reportOpen: MutableState<Boolean>, reportTarget: MutableState<Message?>,
    api: BridgeApi, imToken: String, myUserID: String, peerUserID: String, category: String,
    groupInfo: State<GroupInfo?>, context: Context,
): () -> Unit = {
    val target = reportTarget.value
    reportOpen.value = false
    reportTarget.value = null
    scope.launch {
        // runCatching turns any exception from api.report into the failure branch, which shows a
        // toast containing the exception message instead of letting the coroutine fail.
        runCatching {
            // For example, if reportTarget held a group message from user A, targetUserID is A's
            // sendID, msgID is that message's clientMsgID and msgSnapshot comes from briefOf. With
            // no target in a one-to-one chat, targetUserID is peerUserID and groupID, msgID and
            // msgSnapshot are empty strings.
            api.report(
                imToken, myUserID,
                targetUserID = target?.sendID ?: peerUserID,
                groupID = groupInfo.value?.groupID ?: "",
                msgID = target?.clientMsgID ?: "",
                msgSnapshot = target?.let { briefOf(it) } ?: "",
                category = category,
            )
        }.onSuccess { Toast.makeText(context, L10n.tr("已提交，我们会尽快处理", "Report sent; we'll review it soon"), Toast.LENGTH_SHORT).show() }
            .onFailure { Toast.makeText(context, L10n.t("reportFail") + ": " + it.message, Toast.LENGTH_SHORT).show() }
    }
}

/** 关闭举报面板，不提交。 */
internal fun dismissReport(reportOpen: MutableState<Boolean>): () -> Unit = { reportOpen.value = false }
