package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.DriveFileRenameOutline
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.taltetro.app.data.BridgeApi
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 聊天 ⋮ 溢出菜单的条目内容。
 * 各条目按群成员/群聊/单聊门控(members/isGroupChat/canCall),
 * 私密会话条目的文案与图标随 secretMode 变化。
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
) : @Composable ColumnScope.() -> Unit {
	/**
	 * Every item closes the menu through moreOpen before opening its own dialog or panel.
	 */
	@Composable
	override fun ColumnScope.invoke() {
        // While summaryLoading is true the icon is tinted Hint and clicks return early, so at most
        // one summary request runs at a time from this item.
        DropdownMenuItem(text = {
            Text(
                "AI 总结",
                color = FgPrimary,
                fontWeight = FontWeight.SemiBold,
                fontSize = 15.sp
            )
        }, leadingIcon = {
            Icon(Icons.Outlined.AutoAwesome, null, tint = if (summaryLoading.value) Hint else Accent)
        }, onClick = {
            if (summaryLoading.value) return@DropdownMenuItem
            moreOpen.value = false
            val snap = messages.value
            summaryLoading.value = true
            scope.launch {
                // Only BridgeApi.BridgeError is caught and toasted; any other exception skips the
                // toast, but the finally block still clears the loading flag.
                try {
                    // Each message becomes a SummaryMsg carrying its position in the snapshot; a
                    // null contentType is sent as 101, and textElem content is null for messages
                    // without a text element.
                    val r = bridge.summarizeMessages(imToken, snap.mapIndexed { i, m ->
                        BridgeApi.SummaryMsg(
                            BridgeApi.SummaryMsgBody(m.contentType ?: 101, m.textElem?.content, m.sendID),
                            i
                        )
                    })
                    // The summary is published only on success; a failed request leaves the
                    // previous summaryResult as it was.
                    summaryResult.value = r
                } catch (e: BridgeApi.BridgeError) {
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                } finally {
                    // Cleared in finally so a failed request does not leave the summary item stuck
                    // in its loading state.
                    summaryLoading.value = false
                }
            }
        })
		DropdownMenuItem(text = {
            Text(
                "预约日程",
                color = FgPrimary, fontWeight = FontWeight.SemiBold, fontSize = 15.sp
            )
        }, leadingIcon = { Icon(Icons.Outlined.Event, null, tint = Accent) }, onClick = {
            moreOpen.value = false; scheduleOpen.value = true
        })
		// Shown only once the member list is non-empty, so it stays hidden until members have been
		// loaded.
		if (members.value.isNotEmpty()) {
            DropdownMenuItem(text = {
                Text(
                    "群成员",
                    color = FgPrimary,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 15.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }, leadingIcon = { Icon(Icons.Outlined.Groups, null, tint = Accent) }, onClick = {
                moreOpen.value = false; groupPanelOpen.value = true
            })
        }
        // Remarks are offered only in one-to-one chats.
        if (!isGroupChat) {
            DropdownMenuItem(text = {
                Text(
                    "备注",
                    color = FgPrimary, fontWeight = FontWeight.SemiBold, fontSize = 15.sp
                )
            }, leadingIcon = { Icon(Icons.Outlined.DriveFileRenameOutline, null, tint = Accent) }, onClick = {
                moreOpen.value = false; chatInfoOpen.value = true
            })
        }
        // Label, colour and icon all follow secretMode, so the item shows the current state; the
        // toggle itself is left to vm.toggleSecretMode.
        if (canCall) DropdownMenuItem(text = {
            Text(
                if (secretMode.value) "🔒 已开启私密" else "私密会话",
                color = if (secretMode.value) Accent else FgPrimary,
                fontWeight = FontWeight.SemiBold, fontSize = 15.sp
            )
        }, leadingIcon = {
            Icon(
                if (secretMode.value) Icons.Outlined.Lock else Icons.Outlined.LockOpen,
                null,
                tint = Accent
            )
        }, onClick = { vm.toggleSecretMode(); moreOpen.value = false })
		if (canCall) {
			// Only shown when canCall is true, the same gate as the secret-session item.
			// Unblocking runs blockPeer directly, while blocking only opens blockConfirm and
			// leaves peerBlocked for that dialog to change.
			DropdownMenuItem(text = {
				Text(
					if (peerBlocked.value) "解除拉黑" else "拉黑对方",
					color = Down,
					fontWeight = FontWeight.SemiBold,
					fontSize = 15.sp
				)
			}, leadingIcon = { Icon(Icons.Outlined.Block, null, tint = Down) }, onClick = {
				// 拉黑对方前先弹确认;解除拉黑直接执行。
				moreOpen.value = false
				if (peerBlocked.value) blockPeer(scope, context, peerUserID, peerBlocked)
				else blockConfirm.value = true
			})
		}
		// reportTarget is cleared before the dialog opens, so the report refers to the
		// conversation rather than to a message chosen earlier.
		DropdownMenuItem(text = {
            Text("举报", color = Down, fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
        }, leadingIcon = { Icon(Icons.Outlined.Flag, null, tint = Down) }, onClick = {
            moreOpen.value = false; reportTarget.value = null; reportOpen.value = true
        })
	}
}
