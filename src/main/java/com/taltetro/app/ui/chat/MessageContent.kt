/*
 * Turns one IM message into its bubble body by switching on the numeric contentType. Custom
 * messages (110) are split again by the type Protocol.parseCustom returns, and secret envelopes by
 * the kind field of their decrypted JSON. Plain text, quotes, effects and secret text all end in
 * RichTextView. RichTextView turns Protocol.parseRichText tokens into an AnnotatedString carrying
 * spoiler and url annotations, and passes that string and the stored layout to its tap handler. An
 * edited text supplied by the caller replaces the message's own text wherever text is shown.
 * Widgets with their own gestures forward long presses to onLongPress.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import com.taltetro.app.im.Protocol
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

/**
 * 气泡正文，按 contentType 分派：101 文本（富文本）/ 102 图片 / 103 语音 / 104 视频 / 105 文件 /
 * 114 引用 / 110 自定义（密聊、名片、特效、贴纸、投票、通话信令……）。
 * 内部自带手势的部件（富文本、语音、文件）把长按转给 [onLongPress]，以便仍能打开消息菜单。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun MessageContent(
    msg: Message, mine: Boolean, imToken: String, myUserID: String,
    editedText: String?, secretText: String?, conversationID: String,
    onQuoteJump: (String) -> Unit, onLongPress: () -> Unit, onCallRecall: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Own bubbles use the mine-text colour, with soft text at 75% of its alpha. Peer bubbles use
    // the theme's ink and inkSoft pair.
    val ink = if (mine) EColors.bubbleMineText else EColors.ink
    val soft = if (mine) EColors.bubbleMineText.copy(alpha = 0.75f) else EColors.inkSoft
    when (msg.contentType) {
        101 -> Column {
            // editedText replaces the original text. A message with no textElem renders as empty
            // text.
            RichTextView(editedText ?: msg.textElem?.content.orEmpty(), ink, onLongPress)
            if (editedText != null) Text(L10n.tr("已编辑", "edited"), color = soft, fontSize = 11.sp)
        }
        114 -> Column {
            val quoted = msg.quoteElem?.quoteMessage
            // The sender label falls back from nickname to sendID to an empty string. A null
            // quoted message shows an empty block, and a tap jumps only when the quoted
            // clientMsgID is non-null.
            QuoteBlock(quoted?.senderNickname ?: quoted?.sendID ?: "", quoted?.let { briefOf(it) } ?: "", soft) {
                quoted?.clientMsgID?.let(onQuoteJump)
            }
            RichTextView(editedText ?: msg.quoteElem?.text.orEmpty(), ink, onLongPress)
            if (editedText != null) Text(L10n.tr("已编辑", "edited"), color = soft, fontSize = 11.sp)
        }
        // The thumbnail is tried first, then the source image. MessageRow's tap preview uses the
        // reverse order.
        102 -> AsyncImage(
            model = msg.pictureElem?.snapshotPicture?.url ?: msg.pictureElem?.sourcePicture?.url,
            contentDescription = L10n.tr("图片", "Photo"),
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(180.dp).clip(RoundedCornerShape(10.dp)).background(EColors.surfaceLow),
        )
        103 -> VoiceBubble(msg.clientMsgID.orEmpty(), msg.soundElem?.sourceUrl, msg.soundElem?.duration ?: 0L, mine, onLongPress)
        // Videos show only a play placeholder with the duration. Opening them is handled by
        // MessageRow's tap for contentType 104.
        104 -> Box(
            Modifier.size(180.dp, 120.dp).clip(RoundedCornerShape(10.dp)).background(Color.Black.copy(alpha = 0.8f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.PlayCircle, L10n.tr("视频", "Video"), Modifier.size(44.dp), tint = Color.White)
            Text(
                "${msg.videoElem?.duration ?: 0}\"", color = Color.White, fontSize = 12.sp,
                modifier = Modifier.align(Alignment.BottomEnd).padding(6.dp),
            )
        }
        105 -> {
            val elem = msg.fileElem
            // The row owns its click, so the long press has to be routed to onLongPress
            // explicitly. With no fileElem the click does nothing.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.widthIn(max = 240.dp).combinedClickable(
                    onClick = { if (elem != null) scope.launch { downloadAndOpenFile(context, elem.sourceUrl, elem) } },
                    onLongClick = onLongPress,
                ),
            ) {
                Icon(Icons.AutoMirrored.Filled.InsertDriveFile, null, Modifier.size(36.dp), tint = ink)
                Spacer(Modifier.width(8.dp))
                Column {
                    Text(elem?.fileName ?: L10n.tr("文件", "File"), color = ink, maxLines = 2)
                    // A missing file size shows as 0 B.
                    Text(fmtSize(elem?.fileSize ?: 0L), color = soft, fontSize = 12.sp)
                }
            }
        }
        110 -> CustomContent(msg, mine, imToken, myUserID, conversationID, editedText, secretText, ink, soft, onLongPress, onCallRecall)
        else -> Text(briefOf(msg), color = ink)
    }
}

/** 自定义消息（110）：密聊信封、名片、特效、贴纸、投票、通话信令；认不出的显示简述。 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CustomContent(
    msg: Message, mine: Boolean, imToken: String, myUserID: String, conversationID: String,
    editedText: String?, secretText: String?, ink: Color, soft: Color,
    onLongPress: () -> Unit, onCallRecall: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // parseCustom may return null. That null falls into the branch below that looks for a visible
    // call signal.
    val custom = Protocol.parseCustom(msg)
    val j = custom?.json
    when (custom?.type) {
        "secret" -> SecretContent(msg, mine, imToken, myUserID, conversationID, editedText, secretText, ink, soft, onLongPress)
        "sticker" -> Text(j!!.optString("emoji"), fontSize = 56.sp)
        "effect" -> RichTextView("✨ " + j!!.optString("text"), ink, onLongPress)
        "contact" -> ContactCardBubble(j!!, mine, ink, soft)
        "poll" -> PollCard(j!!.optString("pollID"), j.optString("question"), mine, imToken, myUserID, ink, soft)
        "buttons" -> Protocol.parseButtons(msg)?.let { ButtonsBubble(it, imToken, myUserID, ink, onLongPress) }
        "viewonce" -> ViewOnceCard(msg, j!!, null, mine, imToken, myUserID, conversationID, ink, soft)
        "roundvideo" -> {
            // 下到缓存后在弹层里播放
            val file = remember { mutableStateOf<java.io.File?>(null) }
            val open = remember { mutableStateOf(false) }
            // The dialog opens before the download, so it shows a spinner. On failure the dialog
            // is closed again and a toast shows the error message.
            RoundVideoBubble(j!!.optLong("duration")) {
                open.value = true
                scope.launch { runCatching { Media.download(context, j.optString("url")) }.onSuccess { file.value = it }.onFailure { open.value = false; showToast(context, "${L10n.t("downloadFail")}: ${it.message}") } }
            }
            if (open.value) VideoFileDialog(file.value) { open.value = false }
        }
        null -> {
            // 不带 taltetroType 的通话终止信令：胶囊文字 + 点按回拨
            val sig = Protocol.visibleCallSignal(msg)
            // sig pairs the signal name used for the caption with its JSON. A callType of "video"
            // calls back with true, and any other value passes false.
            if (sig != null) Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.combinedClickable(onClick = { onCallRecall(sig.second.optString("callType") == "video") }, onLongClick = onLongPress),
            ) {
                Icon(Icons.Filled.Call, L10n.tr("回拨", "Call back"), Modifier.size(18.dp), tint = ink)
                Spacer(Modifier.width(6.dp))
                Text(callSignalText(sig.first), color = ink)
            } else Text(briefOf(msg), color = ink)
        }
        else -> Text(briefOf(msg), color = ink)
    }
}

/** 密聊信封的明文（[secretText] 为解密后的 JSON）；尚未解密或解不开时显示占位。 */
@Composable
private fun SecretContent(
    msg: Message, mine: Boolean, imToken: String, myUserID: String, conversationID: String,
    editedText: String?, secretText: String?, ink: Color, soft: Color, onLongPress: () -> Unit,
) {
    // payload is null when no plaintext has arrived yet, or when the plaintext is not a JSON
    // object.
    val payload = secretText?.let { runCatching { JSONObject(it) }.getOrNull() }
    Column {
        when (payload?.optString("kind")) {
            // A null kind happens only when payload is null. Non-JSON plaintext is then shown as
            // is, and otherwise the decrypting placeholder appears. A JSON object without kind
            // yields an empty string, falls through to SecretMediaContent, and is labelled there
            // as a secret message.
            null -> Text(secretText ?: L10n.tr("🔒 解密中…", "🔒 Decrypting…"), color = soft)
            "quote" -> {
                val q = payload.optJSONObject("quoted")
                // The quote inside a secret message is display-only; its tap handler is empty.
                QuoteBlock(q?.optString("senderNickname").orEmpty(), q?.optString("text").orEmpty(), soft) {}
                RichTextView(editedText ?: payload.optString("text"), ink, onLongPress)
            }
            "text" -> RichTextView(editedText ?: payload.optString("text"), ink, onLongPress)
            "effect" -> RichTextView("✨ " + payload.optString("text"), ink, onLongPress)
            "contact" -> ContactCardBubble(payload, mine, ink, soft)
            "viewonce" -> ViewOnceCard(msg, payload, payload, mine, imToken, myUserID, conversationID, ink, soft)
            else -> SecretMediaContent(payload, ink, soft)
        }
        // Every secret message carries the lock footer, with the edited marker appended when
        // editedText is present.
        Text("🔒" + if (editedText != null) " " + L10n.tr("已编辑", "edited") else "", fontSize = 10.sp, color = soft)
    }
}

/** 引用块：左侧竖条 + 被引用者 + 摘要，点按跳到原消息。 */
@Composable
private fun QuoteBlock(sender: String, brief: String, soft: Color, onClick: () -> Unit) {
    // The outer padding sits outside the tinted background and the inner padding inside it, so the
    // clickable area matches the tinted block.
    Column(
        Modifier
            .padding(bottom = 4.dp)
            .background(soft.copy(alpha = 0.12f), RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        if (sender.isNotEmpty()) Text(sender, color = soft, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        Text(brief, color = soft, fontSize = 13.sp, maxLines = 2)
    }
}

/**
 * 富文本（Protocol.parseRichText）：**粗体** *斜体* ~~删除线~~ `等宽` ||剧透|| #话题 @提及 链接。
 * 点剧透揭开，点链接用浏览器打开；长按交给 [onLongPress]。
 */
@Composable
internal fun RichTextView(text: String, color: Color, onLongPress: (() -> Unit)?) {
    val context = LocalContext.current
    // Revealed spoiler ids reset whenever the text changes, so new or edited text starts with
    // every spoiler hidden.
    val revealed = remember(text) { mutableStateOf(emptySet<Int>()) }
    // The latest layout is kept in state and handed to the tap handler together with the annotated
    // string and the revealed set.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val annotated = buildRichText(text, revealed.value, color)
    Text(
        annotated, color = color,
        onTextLayout = { layoutResult.value = it },
        modifier = Modifier.pointerInput(annotated) {
            detectTapGestures(
                onTap = RichTextViewTap(annotated, layoutResult, revealed, this, context),
                onLongPress = RichTextViewLongPress(onLongPress),
            )
        },
    )
}

/** 把富文本记号拼成 AnnotatedString；剧透按出现序号编号，未揭开的前景色与底色相同。 */
private fun buildRichText(text: String, revealed: Set<Int>, color: Color): AnnotatedString = buildAnnotatedString {
    // Spoilers are numbered in order of appearance: the first is 0, the second 1, and so on. These
    // are the ids the revealed set holds, and they travel in the spoiler annotation.
    var spoilerNo = 0
    for (tk in Protocol.parseRichText(text)) {
        when (tk.t) {
            "bold" -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(tk.v) }
            "italic" -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { append(tk.v) }
            "strike" -> withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) { append(tk.v) }
            "code" -> withStyle(SpanStyle(fontFamily = FontFamily.Monospace, background = color.copy(alpha = 0.12f))) { append(tk.v) }
            "spoiler" -> {
                val id = spoilerNo++
                pushStringAnnotation("spoiler", id.toString())
                // A revealed spoiler keeps only a faint background. A hidden one uses the same 60%
                // alpha colour for both text and background, so the glyphs blend into the block.
                if (id in revealed) withStyle(SpanStyle(background = color.copy(alpha = 0.12f))) { append(tk.v) }
                else withStyle(SpanStyle(color = color.copy(alpha = 0.6f), background = color.copy(alpha = 0.6f))) { append(tk.v) }
                pop()
            }
            "hashtag", "mention" -> withStyle(SpanStyle(color = EColors.brand, fontWeight = FontWeight.SemiBold)) { append(tk.v) }
            "link" -> {
                // The url annotation carries the token text itself, which is also the text that is
                // displayed.
                pushStringAnnotation("url", tk.v)
                withStyle(SpanStyle(color = EColors.brand, textDecoration = TextDecoration.Underline)) { append(tk.v) }
                pop()
            }
            else -> append(tk.v)
        }
    }
}

/** 文件大小：B / KB / MB。 */
private fun fmtSize(bytes: Long): String = when {
    // Locale.US fixes the decimal point. For example, 1536 bytes gives 1.5 KB and 2621440 gives
    // 2.5 MB, while anything under 1024 prints as whole bytes.
    bytes >= 1024 * 1024 -> String.format(Locale.US, "%.1f MB", bytes / 1048576.0)
    bytes >= 1024 -> String.format(Locale.US, "%.1f KB", bytes / 1024.0)
    else -> "$bytes B"
}

/** 通话信令胶囊的文字（挂断/取消/超时/拒绝/忙线/群通话邀请）。 */
internal fun callSignalText(sig: String): String = when (sig) {
    "hangup" -> L10n.tr("通话已结束", "Call ended")
    "cancel" -> L10n.tr("通话已取消", "Call cancelled")
    "timeout" -> L10n.tr("无人接听", "No answer")
    "reject" -> L10n.tr("已拒绝", "Call declined")
    "busy" -> L10n.tr("对方忙线", "Line busy")
    else -> L10n.tr("邀请你加入群通话", "Group call invitation")
}
