/*
 * Renders one row of the chat message list: an optional time separator, then either a centred
 * capsule for a deleted, revoked or group-notice message, or a bubble row handed to MessageRow.
 * All chat state arrives as Compose State or MutableState holders owned by the caller; this class
 * reads them to decide what to draw, and the action objects it builds write back into the same
 * holders (selection, previews, dialogs, drafts). Checks run in a fixed order: time label, then
 * deleted, revoked, group notice, and only then the normal bubble, with each capsule case
 * returning early.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi

import io.openim.android.sdk.models.Message

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope

/**
 * 消息项内容（LazyItemScope 版本）。
 */
internal class MessageItemContent(
    private val items: List<Message>,
    private val shownMessages: List<Message>,
    private val revokedIDs: State<Map<String, Boolean>>,
    private val deletedIDs: State<Set<String>>,
    private val selMode: MutableState<Boolean>,
    private val selected: MutableState<Set<String>>,
    private val myUserID: String,
    private val imToken: String,
    private val vm: ChatViewModel,
    private val canCall: Boolean,
    private val isGroupChat: Boolean,
    private val isAdmin: Boolean,
    private val canGroupCall: Boolean,
    private val onGroupCall: (Boolean) -> Unit,
    private val edits: State<Map<String, String>>,
    private val secretTexts: State<Map<String, String>>,
    private val readIDs: State<Set<String>>,
    private val failedIDs: State<Set<String>>,
    private val sendProgress: State<Map<String, Int>>,
    private val highlightMsgID: MutableState<String?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val listState: LazyListState,
    private val reactions: State<Map<String, Map<String, Set<String>>>>,
    private val cmtCounts: MutableState<Map<String, Int>>,
    private val commentsFor: MutableState<String?>,
    private val bridge: BridgeApi,
    private val input: MutableState<String>,
    private val draftBeforeEdit: MutableState<String>,
    private val forwardMsg: MutableState<Message?>,
    private val deleteConfirm: MutableState<Message?>,
    private val previewImage: MutableState<String?>,
    private val previewVideo: MutableState<String?>,
    private val reportTarget: MutableState<Message?>,
    private val reportOpen: MutableState<Boolean>,
    private val profileFor: MutableState<Triple<String, String, String>?>,
    private val onCall: (Boolean) -> Unit,
    private val peerAllowCalls: MutableState<Boolean>,
) {

    // Being an operator invoke, an instance is called like a function with the list position;
    // index is applied to both items and shownMessages, so neighbours are read from shownMessages
    // at index - 1 and index + 1.
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val msg = items[index]
        // getOrNull yields null for the first row, which makes that row start a new day and a new
        // bubble run.
        val prev = shownMessages.getOrNull(index - 1)

        // 跨天或与上一条间隔超过 20 分钟时显示时间标签
        val newDay = prev == null || !sameDay(prev.sendTime, msg.sendTime)
        // The !! cannot fail because newDay is true whenever prev is null, and || then skips the
        // right side. Example: prev at 10:00 and msg at 10:21 on the same day gives 1,260,000 ms >
        // 1,200,000, so an HH:mm label appears; at 10:19 there is none.
        val showTimeLabel = newDay || msg.sendTime - prev!!.sendTime > 20 * 60 * 1000L
        if (showTimeLabel) {
            Box(Modifier.fillMaxWidth().padding(vertical = 6.dp), contentAlignment = Alignment.Center) {
                // A new day shows the day label; otherwise only the clock time is shown, formatted
                // in the device's default locale.
                val label = if (newDay) dayLabel(msg.sendTime) else SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(msg.sendTime))
                SystemCapsule(label)
            }
        }
        // 撤回/删除的真正隐藏放进各分支：保留"你撤回了一条消息"灰色提示
        // A message revoked before this chat was opened comes back from history as a revoke
        // notice (2101) rather than through revokedIDs.
        val isRevoked = revokedIDs.value.containsKey(msg.clientMsgID) || msg.contentType == 2101
        // Deletion is checked before revocation, so a message that is both shows the deleted
        // capsule.
        val isDeleted = msg.clientMsgID in deletedIDs.value
        if (isDeleted) {
            // 已删除的消息
            Box(Modifier.fillMaxWidth().padding(vertical = 4.dp), contentAlignment = Alignment.Center) {
                SystemCapsule(L10n.tr("此消息已删除", "Message deleted"))
            }
            // Returning here skips the bubble entirely; the time label above may still have been
            // drawn.
            return@invoke
        }
        if (isRevoked) {
            Box(Modifier.fillMaxWidth().padding(vertical = 4.dp), contentAlignment = Alignment.Center) {
                // When revokedIDs has an entry, its Boolean chooses "you"; otherwise, as for a
                // 2101 history notice, comparing the sender with myUserID decides. A null nickname
                // falls back to the localised peer label.
                val who = if (revokedIDs.value[msg.clientMsgID] ?: (msg.sendID == myUserID)) L10n.t("you") else (msg.senderNickname ?: L10n.t("peer"))
                SystemCapsule("↩️ " + L10n.tr("${who}撤回了一条消息", "$who recalled a message", "${who}撤回了一則訊息"))
            }
            return@invoke
        }
        // 群通知（1501..1599）→ 居中系统提示
        if (msg.contentType in 1501..1599) {
            // The range is inclusive at both ends and is checked only after the deleted and
            // revoked cases.
            Box(Modifier.fillMaxWidth().padding(vertical = 4.dp), contentAlignment = Alignment.Center) {
                SystemCapsule(groupNoticeText(msg.contentType))
            }
            return@invoke
        }
        val isMine = msg.sendID == myUserID
        // A null clientMsgID becomes a non-null key, so the map lookups and remember keys below
        // always get a String.
        val cmtKey = msg.clientMsgID ?: ""
        // Two messages join one bubble run only when both come from the same sender less than 5
        // minutes apart (300,000 ms) on the same day, and neither is revoked (a 2101 notice counts,
        // as in isRevoked) or deleted, since those render as centred capsules rather than bubbles.
        fun joins(earlier: Message, later: Message) =
            later.sendID == earlier.sendID && later.sendTime - earlier.sendTime < 5 * 60_000 && sameDay(earlier.sendTime, later.sendTime) &&
                listOf(earlier, later).none { revokedIDs.value.containsKey(it.clientMsgID) || it.contentType == 2101 || deletedIDs.value.contains(it.clientMsgID) }
        // Example: the same sender at 10:00:00 and 10:04:59 joins, since 299,000 < 300,000; at
        // 10:05:00 the difference equals 300,000 and starts a new run.
        val grouped = prev != null && joins(prev, msg)
        // Looking one message ahead lets the bubble know whether it continues into the next one; a
        // missing next message counts as not grouped.
        val nextGrouped = shownMessages.getOrNull(index + 1)?.let { next -> joins(msg, next) } == true
        // Extra top spacing appears only where a new run starts, and never on the first row.
        Row(
            modifier = Modifier.padding(top = if (!grouped && index > 0) 6.dp else 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 多选复选框
            if (selMode.value) {
                // 按 cmtKey 记住回调，避免每次重组生成新 lambda
                Checkbox(
                    checked = cmtKey in selected.value,
                    onCheckedChange = remember(cmtKey) { SelectionToggleAction(cmtKey, selected) },
                )
            }
            // weight(1f) gives the bubble all width left beside the optional checkbox.
            var rowModifier: Modifier = Modifier.weight(1f)
            if (selMode.value) {
                // In selection mode a tap anywhere on the bubble area flips the message's
                // selection, just like the checkbox.
                rowModifier = rowModifier.then(Modifier.clickable(onClick = remember(cmtKey) { SelectionFlipAction(cmtKey, selected) }))
            }
            Box(modifier = rowModifier, contentAlignment = Alignment.TopStart) {
                // Callbacks wrapped in remember keep the same instance across recompositions for a
                // given key; the others are built anew on each recomposition from the current msg.
                MessageRow(
                    msg = msg, mine = isMine, imToken = imToken, imUserID = myUserID,
                    editedText = edits.value[msg.clientMsgID ?: ""],
                    secretText = secretTexts.value[cmtKey],
                    conversationID = vm.convID,
                    readByPeer = msg.clientMsgID in readIDs.value || msg.isRead,
                    canCall = canCall,
                    failed = msg.clientMsgID in failedIDs.value,
                    writeLocked = msg.status == 1,
                    uploadPct = sendProgress.value[cmtKey],
                    isGroupAdmin = isGroupChat && isAdmin,
                    // 我 admin 或 消息本人，都能撤回
                    canRevoke = (msg.sendID == myUserID) || (isGroupChat && isAdmin),
                    showTail = !grouped,
                    isGroup = isGroupChat,
                    groupedPrev = grouped,
                    groupedNext = nextGrouped,
                    selectable = !selMode.value,
                    highlighted = highlightMsgID.value == cmtKey,
                    onJumpTo = JumpToTargetAction(shownMessages, scope, context, highlightMsgID, listState),
                    reactionDisplay = reactions.value[cmtKey] ?: emptyMap(),
                    commentCount = cmtCounts.value[cmtKey] ?: 0,
                    onReact = ReactAction(vm, msg),
                    onOpenComments = if (isGroupChat) remember(cmtKey) { ShowCommentsAction(cmtKey, commentsFor) } else null,
                    onSelectAction = remember(cmtKey) { EnterSelectionAction(cmtKey, selMode, selected) },
                    onRecall = RevokeMessageAction(vm, msg),
                    onStar = StarMessageAction(scope, bridge, imToken, myUserID, msg, context, vm.convID),
                    onEdit = EditMessageAction(msg, cmtKey, vm, input, draftBeforeEdit, edits, secretTexts),
                    onTranslate = TranslateMessageAction(msg, cmtKey, scope, edits, secretTexts, bridge, imToken, myUserID, context),
                    onTranscribe = if (msg.contentType == 103) TranscribeVoiceAction(scope, msg, context, bridge, imToken, myUserID) else null,
                    onQuote = QuoteMessageAction(vm, msg),
                    onRetry = RetryMessageAction(vm, msg),
                    onForward = ForwardMessageAction(msg, forwardMsg),
                    onPin = PinMessageAction(vm, msg),
                    onDeleteConfirm = DeleteConfirmAction(msg, deleteConfirm),
                    onPreviewImage = remember { PreviewImageAction(previewImage) },
                    onPreviewVideo = remember { PreviewVideoAction(previewVideo) },
                    onReport = ReportMessageAction(msg, reportTarget, reportOpen),
                    onOpenProfile = LoadSenderProfileAction(msg, profileFor),
                    // 单聊可通话时用 onCall，否则群聊可发起通话时用 onGroupCall
                    onCallAction = when {
                        // One-to-one calling takes priority; the group call action is offered only
                        // when canCall is false, and it is remembered per onGroupCall so a new
                        // callback yields a new action.
                        canCall -> CallAction(onCall, context, peerAllowCalls)
                        canGroupCall -> remember(onGroupCall) { GroupCallAction(onGroupCall) }
                        else -> null
                    },
                )
            }
        }
    }
}
