package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextOverflow
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope

/**
 * 聊天 ⋮ 溢出菜单的条目内容。
 * 各条目按群成员/群聊/单聊门控(members/isGroupChat/canCall),
 * 私密会话与拉黑条目的文案与图标随 secretMode / peerBlocked 变化。
 */
internal class ChatMoreMenuContent(
    private val isGroupChat: Boolean,
    private val canCall: Boolean,
    private val scope: CoroutineScope,
    private val moreOpen: MutableState<Boolean>,
    private val summaryLoading: MutableState<Boolean>,
    private val bridge: BridgeApi,
    private val imToken: String,
    private val myUserID: String,
    private val messages: State<List<Message>>,
    private val summaryResult: MutableState<BridgeApi.AiSummary?>,
    private val context: Context,
    private val scheduleOpen: MutableState<Boolean>,
    private val members: State<List<GroupMembersInfo>>,
    private val groupPanelOpen: MutableState<Boolean>,
    private val chatInfoOpen: MutableState<Boolean>,
    private val secretMode: State<Boolean>,
    private val vm: ChatViewModel,
    private val peerBlocked: MutableState<Boolean>,
    private val peerUserID: String,
    private val blockConfirm: MutableState<Boolean>,
    private val reportTarget: MutableState<Message?>,
    private val reportOpen: MutableState<Boolean>,
) {
	/**
	 * Every item closes the menu through moreOpen before opening its own dialog or panel.
	 */
	@Composable
	operator fun invoke(columnScope: ColumnScope) {
        // While summaryLoading is true the icon is tinted brand and clicks return early, so at most
        // one summary request runs at a time from this item.
        DropdownMenuItem(
            text = { Text(L10n.tr("AI 总结", "AI summary")) },
            leadingIcon = { ChatSummaryIcon(summaryLoading)() },
            onClick = ChatAiSummaryClick(scope, moreOpen, summaryLoading, bridge, imToken, myUserID, messages, summaryResult, context),
        )
        DropdownMenuItem(
            text = { Text(L10n.tr("定时消息", "Scheduled messages")) },
            leadingIcon = { Icon(Icons.Outlined.Event, null, tint = EColors.inkSoft) },
            onClick = ChatScheduleAction(moreOpen, scheduleOpen),
        )
		// Shown only once the member list is non-empty, so it stays hidden until members have been
		// loaded.
		if (members.value.isNotEmpty()) {
            DropdownMenuItem(
                text = { Text(L10n.tr("群成员", "Group members"), maxLines = 1, overflow = TextOverflow.Ellipsis) },
                leadingIcon = { Icon(Icons.Outlined.Groups, null, tint = EColors.inkSoft) },
                onClick = ChatGroupPanelAction(moreOpen, groupPanelOpen),
            )
        }
        // Chat info is offered only in one-to-one chats.
        if (!isGroupChat) {
            DropdownMenuItem(
                text = { Text(L10n.tr("聊天信息", "Chat info")) },
                leadingIcon = { Icon(Icons.Outlined.Info, null, tint = EColors.inkSoft) },
                onClick = ChatInfoAction(moreOpen, chatInfoOpen),
            )
        }
        // Label and icon follow secretMode, so the item shows the action a tap takes; the toggle
        // itself is left to vm.toggleSecretMode.
        if (canCall) DropdownMenuItem(
            text = { ChatSecretModeLabel(secretMode)() },
            leadingIcon = { ChatSecretModeIcon(secretMode)() },
            onClick = ChatSecretModeAction(vm, moreOpen),
        )
		if (canCall) {
			// Only shown when canCall is true, the same gate as the secret-session item.
			// Unblocking runs at once, while blocking only opens blockConfirm and leaves
			// peerBlocked for that dialog to change.
			DropdownMenuItem(
				text = { ChatBlockLabel(peerBlocked)() },
				leadingIcon = { Icon(Icons.Outlined.Block, null, tint = EColors.danger) },
				onClick = ChatBlockToggle(scope, moreOpen, peerBlocked, peerUserID, context, blockConfirm),
			)
		}
		// reportTarget is cleared before the dialog opens, so the report refers to the
		// conversation rather than to a message chosen earlier.
		DropdownMenuItem(
            text = { Text(L10n.tr("举报", "Report"), color = EColors.danger) },
            leadingIcon = { Icon(Icons.Outlined.Flag, null, tint = EColors.danger) },
            onClick = ChatReportAction(moreOpen, reportTarget, reportOpen),
        )
	}
}
