/*
 * Lays out one chat message. For group peers it adds an avatar and sender name. A glass bubble
 * holds MessageContent plus time and receipts, and below it sit reactions, upload progress and a
 * comment link, with a long-press menu of actions. The caller supplies every fact about the
 * message as a parameter and every action as a callback. The row keeps only menu visibility, swipe
 * offset and a swipe-fired flag. Menu items get action objects holding menuOpen alongside their
 * callback.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.common.Avatar
import com.taltetro.app.ui.theme.EColors
import com.taltetro.app.ui.theme.Glass
import io.openim.android.sdk.models.Message
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** 长按菜单第一行的快捷表情 */
private val QUICK_REACTIONS = listOf("👍", "❤️", "😂", "😮", "😢", "🙏")

/**
 * 一条消息气泡：头像、群内发送者名、内容（[MessageContent]）与时间回执（[BubbleMeta]）、
 * 表情回应、发送失败标记；右滑引用，长按弹出消息菜单。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun MessageRow(
    msg: Message, mine: Boolean, imToken: String, imUserID: String,
    editedText: String?, secretText: String?, conversationID: String,
    readByPeer: Boolean, canCall: Boolean, failed: Boolean, writeLocked: Boolean,
    uploadPct: Int?, isGroupAdmin: Boolean, canRevoke: Boolean, showTail: Boolean,
    isGroup: Boolean, groupedPrev: Boolean, groupedNext: Boolean, selectable: Boolean,
    highlighted: Boolean, onJumpTo: (String) -> Unit,
    reactionDisplay: Map<String, Set<String>>, commentCount: Int,
    onReact: (String) -> Unit, onOpenComments: (() -> Unit)?, onSelectAction: () -> Unit,
    onRecall: () -> Unit, onStar: () -> Unit, onEdit: () -> Unit, onTranslate: () -> Unit,
    onTranscribe: (() -> Unit)?, onQuote: () -> Unit, onRetry: () -> Unit,
    onForward: () -> Unit, onPin: () -> Unit, onDeleteConfirm: () -> Unit,
    onPreviewImage: (String) -> Unit, onPreviewVideo: (String) -> Unit,
    onReport: () -> Unit, onOpenProfile: () -> Unit, onCallAction: ((Boolean) -> Unit)?,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val haptic = LocalHapticFeedback.current
    val menuOpen = remember { mutableStateOf(false) }
    val dragX = remember { mutableStateOf(0f) }
    val swipeFired = remember { mutableStateOf(false) }
    // The swipe threshold is 64.dp converted to pixels for the current density, since drag deltas
    // arrive in pixels.
    val swipeThresholdPx = with(LocalDensity.current) { 64.dp.toPx() }
    val secretPlain = secretPlainOf(secretText)
    // Copy and translate apply to plain text, quotes, and secret messages that yield plaintext.
    val textLike = msg.contentType == 101 || msg.contentType == 114 || secretPlain != null
    val menuIconTint = EColors.inkSoft
    // 图片/视频点开预览；其余类型的点击交给内容自己处理
    val tap: () -> Unit = {
        when (msg.contentType) {
            // The preview prefers the full source image over the thumbnail. If neither url exists,
            // the tap does nothing.
            102 -> (msg.pictureElem?.sourcePicture?.url ?: msg.pictureElem?.snapshotPicture?.url)?.let(onPreviewImage)
            104 -> msg.videoElem?.videoUrl?.let(onPreviewVideo)
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (highlighted) EColors.brandLight else Color.Transparent)
            .padding(horizontal = 10.dp, vertical = if (groupedPrev) 1.dp else 2.dp)
            .offset { IntOffset(dragX.value.roundToInt(), 0) }
            .pointerInput(selectable) {
                // Drag detection is installed only for selectable rows, and the pointerInput key
                // restarts it when that changes. The three handlers share dragX and swipeFired,
                // and the end handler also receives the threshold and onQuote.
                if (selectable) detectHorizontalDragGestures(
                    onDragEnd = messageRowSwipeEnd(swipeThresholdPx, onQuote, dragX, swipeFired),
                    onDragCancel = messageRowSwipeReset(dragX, swipeFired),
                    onHorizontalDrag = messageRowSwipeDrag(swipeThresholdPx, haptic, dragX, swipeFired),
                )
            },
        horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // 群聊里对方的连发只在最后一条旁画头像，其余留出同宽的空位
        if (!mine && isGroup) {
            // In a group, a peer's avatar appears only on the last message of a run. Earlier
            // messages get a 32.dp spacer so the bubbles in the run line up.
            if (!groupedNext) {
                Box(Modifier.clickable(onClick = onOpenProfile)) { Avatar(msg.senderNickname ?: msg.sendID, msg.senderFaceUrl, size = 32.dp) }
            } else Spacer(Modifier.width(32.dp))
            Spacer(Modifier.width(6.dp))
        }
        // The retry icon appears only on own failed messages, beside the bubble.
        if (mine && failed) {
            Icon(
                Icons.Filled.Error, contentDescription = L10n.tr("发送失败，点按重发", "Not sent, tap to retry"),
                tint = EColors.danger,
                modifier = Modifier.size(22.dp).clickable(onClick = onRetry),
            )
            Spacer(Modifier.width(6.dp))
        }
        Column(horizontalAlignment = if (mine) Alignment.End else Alignment.Start) {
            // The sender name heads only the first message of a run.
            if (!mine && isGroup && !groupedPrev) {
                Text(
                    msg.senderNickname ?: msg.sendID ?: "", color = EColors.inkSoft, fontSize = 12.sp,
                    modifier = Modifier.padding(start = 4.dp, bottom = 2.dp),
                )
            }
            val big = 18.dp
            val small = 4.dp
            // RoundedCornerShape takes topStart, topEnd, bottomEnd and bottomStart in that order.
            // For an own message with groupedPrev true, showTail true and groupedNext false, the
            // corners are 18, 4, 4, 18. Peer bubbles mirror this on the start side.
            val shape = if (mine) RoundedCornerShape(big, if (groupedPrev) small else big, if (showTail && !groupedNext) small else big, big)
            else RoundedCornerShape(if (groupedPrev) small else big, big, big, if (showTail && !groupedNext) small else big)
            Box {
                var bubble = Modifier
                    .widthIn(max = 280.dp)
                    .then(
                        if (mine) Modifier.background(Glass.bubbleMineBrush(), shape)
                        else Modifier.background(Glass.bubblePeer(), shape).border(1.dp, Glass.bubblePeerBorder(), shape)
                    )
                // Only selectable rows react to taps and long presses. A tap previews media, and a
                // long press opens the menu.
                if (selectable) bubble = bubble.combinedClickable(onClick = tap, onLongClick = MenuOpenAction(menuOpen))
                // MetaAlignedPolicy measures two children: the content slot and the meta row.
                // Ticks show only for own one-to-one messages, and the clock shows while
                // writeLocked is set or an upload percent exists.
                Layout(
                    content = {
                        MessageContentSlot(msg, mine, imToken, imUserID, editedText, secretText, conversationID, onJumpTo, onCallAction ?: {}, menuOpen)()
                        BubbleMetaContent(msg, mine, readByPeer, !isGroup && mine, failed, writeLocked || uploadPct != null)()
                    },
                    modifier = bubble.padding(horizontal = 12.dp, vertical = 8.dp),
                    measurePolicy = MetaAlignedPolicy,
                )
                DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                    Row(Modifier.padding(horizontal = 8.dp)) {
                        QUICK_REACTIONS.forEach { e ->
                            Text(e, fontSize = 22.sp, modifier = Modifier.clickable(onClick = ReactMenuAction(onReact, e, menuOpen)).padding(6.dp))
                        }
                    }
                    // Copy is offered only for text-like messages. It receives the edited text and
                    // the secret plaintext as well as the message.
                    if (textLike) DropdownMenuItem(text = { Text(L10n.tr("复制", "Copy")) }, leadingIcon = { CopyMenuIcon(menuIconTint)() },
                        onClick = CopyMenuAction(clipboard, editedText, secretPlain, msg, context, menuOpen))
                    DropdownMenuItem(text = { Text(L10n.tr("引用", "Reply")) }, leadingIcon = { QuoteMenuIcon(menuIconTint)() }, onClick = QuoteMenuAction(onQuote, menuOpen))
                    // Edit requires an own text-like message and no write lock. Recall below also
                    // respects the write lock.
                    if (mine && textLike && !writeLocked) DropdownMenuItem(text = { Text(L10n.tr("编辑", "Edit")) }, leadingIcon = { EditIcon(menuIconTint)() }, onClick = EditAction(onEdit, menuOpen))
                    DropdownMenuItem(text = { Text(L10n.tr("转发", "Forward")) }, leadingIcon = { SendIcon(menuIconTint)() }, onClick = ForwardAction(onForward, menuOpen))
                    // Pin shows only in groups, and only for admins.
                    if (isGroup && isGroupAdmin) DropdownMenuItem(text = { Text(L10n.tr("置顶", "Pin")) }, leadingIcon = { PinIcon(menuIconTint)() }, onClick = PinAction(onPin, menuOpen))
                    DropdownMenuItem(text = { Text(L10n.tr("收藏", "Save")) }, leadingIcon = { StarMenuIcon(menuIconTint)() }, onClick = StarMenuAction(onStar, menuOpen))
                    if (textLike) DropdownMenuItem(text = { Text(L10n.tr("翻译", "Translate")) }, leadingIcon = { TranslateMenuIcon(menuIconTint)() }, onClick = TranslateMenuAction(onTranslate, menuOpen))
                    // Transcribe and Comments appear only when the caller supplies their
                    // callbacks.
                    if (onTranscribe != null) DropdownMenuItem(text = { Text(L10n.tr("转文字", "Transcribe")) }, leadingIcon = { TranscribeMenuIcon(menuIconTint)() }, onClick = TranscribeMenuAction(onTranscribe, menuOpen))
                    if (onOpenComments != null) DropdownMenuItem(text = { CommentCountLabel(commentCount)() }, leadingIcon = { CommentMenuIcon(menuIconTint)() }, onClick = CommentAction(onOpenComments, menuOpen))
                    DropdownMenuItem(text = { Text(L10n.tr("多选", "Select")) }, leadingIcon = { MultiSelectMenuIcon(menuIconTint)() }, onClick = MultiSelectMenuAction(onSelectAction, menuOpen))
                    if (canRevoke && !writeLocked) DropdownMenuItem(text = { Text(L10n.tr("撤回", "Recall")) }, leadingIcon = { RevokeMenuIcon(menuIconTint)() }, onClick = RevokeMenuAction(onRecall, menuOpen))
                    DropdownMenuItem(text = { Text(L10n.tr("删除", "Delete"), color = EColors.danger) }, leadingIcon = { Icon(Icons.Filled.Delete, null, tint = EColors.danger) },
                        onClick = DeleteMenuAction(onDeleteConfirm, menuOpen))
                    // Report is offered only for other people's messages.
                    if (!mine) DropdownMenuItem(text = { Text(L10n.tr("举报", "Report"), color = EColors.danger) }, leadingIcon = { Icon(Icons.Filled.Flag, null, tint = EColors.danger) },
                        onClick = ReportMenuAction(onReport, menuOpen))
                }
            }
            // A non-null uploadPct prints the percentage under the bubble and also shows the
            // sending clock in the meta row.
            if (uploadPct != null) Text("$uploadPct%", color = EColors.inkSoft, fontSize = 11.sp)
            // 表情回应：emoji + 人数，自己点过的高亮；点一下即切换
            if (reactionDisplay.isNotEmpty()) {
                Row(Modifier.padding(top = 2.dp)) {
                    reactionDisplay.forEach { (emoji, users) ->
                        val byMe = imUserID in users
                        Text(
                            "$emoji ${users.size}", fontSize = 13.sp,
                            modifier = Modifier.padding(end = 4.dp)
                                .background(if (byMe) EColors.brandLight else EColors.line, RoundedCornerShape(10.dp))
                                .clickable { onReact(emoji) }
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                        )
                    }
                }
            }
            // The comment link needs both a comments callback and at least one comment. With zero
            // comments, the menu item is the only entry point.
            if (onOpenComments != null && commentCount > 0) {
                Text(
                    L10n.tr("💬 $commentCount 条评论", "💬 $commentCount comments"), color = EColors.brand, fontSize = 12.sp,
                    modifier = Modifier.clickable(onClick = onOpenComments).padding(4.dp),
                )
            }
        }
    }
}

/**
 * 气泡角落的时间与回执：单聊自己的消息在时间后画 ✓（已送达）/ ✓✓（已读），发送中画时钟。
 * [onMedia] 为真时文字画在图片上，用白色。
 */
@Composable
internal fun BubbleMeta(sendTime: Long, mine: Boolean, readByPeer: Boolean, showTicks: Boolean, sending: Boolean, onMedia: Boolean) {
    // White is used for meta drawn over media. Otherwise own bubbles use the soft mine-text colour
    // and peer bubbles use inkSoft.
    val tint = when {
        onMedia -> Color.White
        mine -> EColors.bubbleMineText.copy(alpha = 0.75f)
        else -> EColors.inkSoft
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The time uses the 24-hour HH:mm pattern, with a new formatter built on each composition.
        Text(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(sendTime)), color = tint, fontSize = 11.sp)
        // Sending takes precedence: while it is true no tick is shown, even for a read message.
        if (sending) {
            Spacer(Modifier.width(3.dp))
            Icon(Icons.Filled.Schedule, L10n.tr("发送中", "Sending"), Modifier.size(13.dp), tint = tint)
        } else if (showTicks) {
            Spacer(Modifier.width(3.dp))
            if (readByPeer) Icon(Icons.Filled.DoneAll, L10n.tr("已读", "Read"), Modifier.size(14.dp), tint = tint)
            else Icon(Icons.Filled.Done, L10n.tr("已送达", "Delivered"), Modifier.size(14.dp), tint = tint)
        }
    }
}

/** 居中的灰色胶囊：时间分隔、撤回/删除提示、群通知。 */
@Composable
internal fun SystemCapsule(text: String) {
    // RoundedCornerShape(50) means 50 percent corners, which gives a pill shape at any text width.
    Text(
        text, color = EColors.inkSoft, fontSize = 12.sp,
        modifier = Modifier
            .background(EColors.line.copy(alpha = 0.7f), RoundedCornerShape(50))
            .padding(horizontal = 10.dp, vertical = 3.dp),
    )
}
