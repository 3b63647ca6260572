/*
 * Renders the custom message bodies a chat bubble can hold: contact cards, server-backed polls,
 * bot button rows, view-once media, round videos, a video playback dialog and decrypted
 * secret-chat media. Each card reads its fields from a JSONObject or a parsed protocol object and
 * keeps its own UI state in remembered MutableStates. Network and file work runs on a coroutine
 * scope tied to the composition. Several cards raise a busy flag before launching and hand that
 * flag, with their state holders, to helper actions that do the work. burntViewOnce is shared
 * across the process, so a view-once message burnt earlier comes back already burnt when its card
 * is recreated.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.Protocol
import com.taltetro.app.ui.common.Avatar
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

/** 名片：头像 + 昵称；收到的名片可以直接申请加好友。 */
@Composable
internal fun ContactCardBubble(j: JSONObject, mine: Boolean, ink: Color, soft: Color) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A blank nickname falls back to uid for both the avatar and the title line, so the card shows
    // an identifier whenever userID is present.
    val uid = j.optString("userID")
    Column(Modifier.widthIn(min = 180.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Avatar(j.optString("nickname").ifBlank { uid }, j.optString("faceURL"), size = 40.dp)
            Spacer(Modifier.width(10.dp))
            Column {
                Text(j.optString("nickname").ifBlank { uid }, color = ink)
                Text(L10n.tr("个人名片", "Contact card"), color = soft, fontSize = 12.sp)
            }
        }
        // The add-friend link appears only on received cards. ContactCardSendFriend is passed as
        // the coroutine body itself, so each tap starts its own launch with this card's uid and
        // context.
        if (!mine) Text(
            L10n.tr("加为好友", "Add friend"), color = if (mine) ink else EColors.brand, fontSize = 13.sp,
            modifier = Modifier.padding(top = 6.dp).clickable { scope.launch(block = ContactCardSendFriend(uid, context)) }.padding(vertical = 4.dp),
        )
    }
}

/** 投票卡：从服务端取票数，点选项投票（单选替换 / 多选切换），发起人可结束投票。 */
@Composable
internal fun PollCard(pollID: String, question: String, mine: Boolean, imToken: String, myUserID: String, ink: Color, soft: Color) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val api = remember { BridgeApi() }
    // Seeded with only the id and the message's own question, so the card can render before the
    // server answers. Keyed on pollID, so a different poll starts again from a fresh seed.
    val poll = remember(pollID) { mutableStateOf(BridgeApi.Poll(pollID = pollID, question = question)) }
    // One busy flag covers every option, so while a vote is in flight all options are disabled,
    // not only the tapped one.
    val busy = remember { mutableStateOf(false) }
    // Runs once per pollID. If pollGet throws, runCatching swallows the error and the seed state
    // stays on screen.
    LaunchedEffect(pollID) { runCatching { api.pollGet(imToken, myUserID, pollID) }.onSuccess { poll.value = it } }
    val p = poll.value
    Column(Modifier.widthIn(min = 200.dp, max = 260.dp)) {
        // The server's question is shown unless it is blank, in which case the question carried in
        // the message is used.
        Text("📊 " + p.question.ifBlank { question }, color = ink)
        p.options.forEachIndexed { i, opt ->
            val chosen = i in p.myVote
            // getOrElse guards against a counts list shorter than options by treating the missing
            // entries as zero votes.
            val n = p.counts.getOrElse(i) { 0 }
            // Coercing the sum to at least 1 keeps the bar fraction defined. Counts [3, 1, 0] give
            // a total of 4 and bars of 0.75, 0.25 and 0. All-zero counts give a total of 1, so
            // every bar is 0 instead of 0/0.
            val total = p.counts.sum().coerceAtLeast(1)
            Column(
                Modifier.fillMaxWidth().padding(top = 6.dp).clickable(enabled = !p.closed && !busy.value) {
                    // busy is raised synchronously before the launch, so a quick second tap is
                    // already disabled. votePoll receives the snapshot p, the option's current
                    // chosen flag and its index, and the poll and busy holders.
                    busy.value = true
                    scope.launch { votePoll(p, chosen, i, api, imToken, myUserID, poll, context, busy) }
                },
            ) {
                Row {
                    Text((if (chosen) "● " else "○ ") + opt, color = ink, fontSize = 14.sp, modifier = Modifier.weight(1f))
                    Text("$n", color = soft, fontSize = 13.sp)
                }
                Box(Modifier.fillMaxWidth().height(4.dp).background(soft.copy(alpha = 0.25f), RoundedCornerShape(2.dp))) {
                    // The fill width is this option's share of all counted votes. It is drawn in
                    // the brand colour when the current user picked that option.
                    Box(Modifier.fillMaxWidth(n.toFloat() / total).height(4.dp).background(if (chosen) EColors.brand else soft, RoundedCornerShape(2.dp)))
                }
            }
        }
        Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                (if (p.closed) L10n.tr("已结束 · ", "Closed · ") else "") + L10n.tr("${p.totalVoters} 人已投", "${p.totalVoters} voted"),
                color = soft, fontSize = 12.sp, modifier = Modifier.weight(1f),
            )
            // Only the sender sees the close link, and only while the poll is open and has at
            // least one option loaded.
            if (mine && !p.closed && p.options.isNotEmpty()) Text(
                L10n.tr("结束投票", "Close poll"), color = EColors.danger, fontSize = 12.sp,
                modifier = Modifier.clickable { scope.launch { closePoll(p, api, imToken, myUserID, poll, context) } }.padding(4.dp),
            )
        }
    }
}

/** 机器人消息：正文 + 按行排列的内联按钮，点按把按钮的 data 交给机器人。 */
@Composable
internal fun ButtonsBubble(bm: Protocol.ButtonsMsg, imToken: String, myUserID: String, ink: Color, onLongPress: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // busy is shared by every button in the message, so one tap disables all of its buttons until
    // the flag is lowered.
    val api = remember { BridgeApi() }
    val busy = remember { mutableStateOf(false) }
    Column(Modifier.widthIn(max = 260.dp)) {
        // The message text goes through RichTextView with onLongPress, so a long press on the text
        // still opens the message menu.
        RichTextView(bm.text, ink, onLongPress)
        bm.rows.forEach { row ->
            Row(Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each button takes weight 1f, so buttons in one row split its width evenly after
                // the 6.dp gaps. Long labels are cut to one line.
                row.forEach { btn ->
                    Text(
                        btn.text, color = EColors.brand, fontSize = 14.sp, maxLines = 1,
                        modifier = Modifier.weight(1f)
                            .background(EColors.brandLight, RoundedCornerShape(8.dp))
                            .clickable(enabled = !busy.value) {
                                // The flag is set before launching. The action object is then
                                // built from the message, the tapped button and busy, and invoked
                                // inside the coroutine.
                                busy.value = true
                                scope.launch { InlineButtonClickAction(api, imToken, myUserID, bm, btn, context, busy)() }
                            }
                            .padding(horizontal = 8.dp, vertical = 6.dp),
                    )
                }
            }
        }
    }
}

/** 本进程里已看过（已焚毁）的阅后即焚消息：重开聊天时卡片仍是已焚毁，不能再看。 */
private val burntViewOnce = mutableSetOf<String>()

/**
 * 阅后即焚卡：对方发来的可点开看一次，关闭时通知服务端销毁；到期或已看过显示"已焚毁"。
 * [secretEnv] 非空时是密封媒体（解密后显示），否则 [j] 里是明文 url。
 */
@Composable
internal fun ViewOnceCard(
    msg: Message, j: JSONObject, secretEnv: JSONObject?, mine: Boolean,
    imToken: String, myUserID: String, conversationID: String, ink: Color, soft: Color,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val api = remember { BridgeApi() }
    // Any mediaType other than exactly "video", including a missing one, is treated as a photo.
    val isVideo = j.optString("mediaType") == "video"
    // optLong yields 0 when expireAt is absent, and the expiry check below treats 0 as never
    // expiring.
    val expireAt = j.optLong("expireAt")
    // Keyed on clientMsgID and seeded from the process-wide set, so a message burnt earlier in
    // this process comes back already burnt.
    val burnt = remember(msg.clientMsgID) { mutableStateOf(msg.clientMsgID in burntViewOnce) }
    val open = remember { mutableStateOf(false) }
    val bmp = remember { mutableStateOf<ImageBitmap?>(null) }
    val videoFile = remember { mutableStateOf<File?>(null) }
    val failed = remember { mutableStateOf(false) }
    // This is checked against the clock at composition time only. A card on screen when expireAt
    // passes stays tappable until something recomposes it. For example, expireAt 1000 and a
    // current time of 1500 make the card expired.
    val expired = expireAt > 0 && System.currentTimeMillis() > expireAt
    // The sender branch is checked first, so the sender always sees the sent label, even after the
    // recipient burnt the message or it expired.
    val label = when {
        mine -> if (isVideo) L10n.tr("🔥 阅后即焚视频（已发送）", "🔥 View-once video (sent)") else L10n.tr("🔥 阅后即焚照片（已发送）", "🔥 View-once photo (sent)")
        burnt.value || expired -> L10n.tr("🔥 已焚毁", "🔥 Burnt")
        else -> if (isVideo) L10n.tr("🔥 阅后即焚视频，点按查看", "🔥 View-once video, tap to view") else L10n.tr("🔥 阅后即焚照片，点按查看", "🔥 View-once photo, tap to view")
    }
    Text(
        label, color = if (burnt.value || expired) soft else ink,
        modifier = Modifier.clickable(enabled = !mine && !burnt.value && !expired) {
            open.value = true
            scope.launch {
                // Sealed media goes through secretViewOnceCardLoad with the same state holders.
                // Plaintext media is downloaded from url: a video keeps the file, and a photo
                // whose decode returns null throws inside runCatching, which sets failed.
                if (secretEnv != null) secretViewOnceCardLoad(isVideo, context, secretEnv, videoFile, failed, bmp)
                else runCatching {
                    val f = Media.download(context, j.optString("url"))
                    if (isVideo) videoFile.value = f
                    else bmp.value = android.graphics.BitmapFactory.decodeFile(f.absolutePath)?.asImageBitmap() ?: error("decode")
                }.onFailure { failed.value = true }
            }
        }.padding(vertical = 4.dp),
    )
    // The burnt mark enters the process-wide set only when clientMsgID is non-null; otherwise it
    // lives in this card's state alone. Clearing bmp drops the decoded image once the dialog
    // closes.
    if (open.value) {
        // 关闭即焚：本地标记为已看，并告诉服务端销毁这一条
        val close = {
            open.value = false
            burnt.value = true
            msg.clientMsgID?.let { burntViewOnce += it }
            bmp.value = null
            scope.launch { viewOnceCardBurn(api, imToken, myUserID, conversationID, msg.seq) }
        }
        // Dismissing the dialog and tapping the black backdrop both run close, so every way out
        // burns the message, whether or not the media loaded.
        Dialog(onDismissRequest = { close() }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Box(Modifier.fillMaxSize().background(Color.Black).clickable { close() }, contentAlignment = Alignment.Center) {
                val b = bmp.value
                val vf = videoFile.value
                // The order matters. A failure wins over any loaded media, a photo is checked
                // before a video, and the spinner shows until one of them is set.
                when {
                    failed.value -> Text(L10n.tr("无法打开", "Can't open"), color = Color.White)
                    b != null -> Image(b, L10n.tr("阅后即焚照片", "View-once photo"), Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                    vf != null -> AndroidView(factory = VideoDialogView(vf), modifier = Modifier.fillMaxSize())
                    else -> CircularProgressIndicator(color = Color.White)
                }
            }
        }
    }
}

/** 圆视频：圆形封面 + ▶ + 秒数，点按播放。 */
@Composable
internal fun RoundVideoBubble(durationSec: Long, onPlay: () -> Unit) {
    Box(
        Modifier.size(140.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.85f)).clickable(onClick = onPlay),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Filled.PlayCircle, L10n.tr("圆视频", "Round video"), Modifier.size(40.dp), tint = Color.White)
        // The duration is printed as a number of seconds followed by a double quote, so 12 reads
        // as 12".
        Text("$durationSec\"", color = Color.White, fontSize = 12.sp, modifier = Modifier.align(Alignment.BottomCenter).padding(10.dp))
    }
}

/** 本地视频文件的播放弹层（原生 VideoView）。 */
@Composable
internal fun VideoFileDialog(file: File?, onClose: () -> Unit) {
    Dialog(onDismissRequest = onClose) {
        Box(Modifier.fillMaxWidth().height(320.dp).background(Color.Black), contentAlignment = Alignment.Center) {
            // A null file shows a spinner. This lets callers open the dialog before their download
            // finishes and supply the file later.
            if (file == null) CircularProgressIndicator(color = Color.White)
            else AndroidView(factory = VideoDialogView(file), modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * 密聊媒体（解密后的 JSON [env]：kind + url/key/iv/mime 等）：图片解密内联显示，
 * 视频/圆视频解密后播放，语音解密后播放，文件解密后用系统应用打开。
 */
@Composable
internal fun SecretMediaContent(env: JSONObject, ink: Color, soft: Color) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One busy flag serves whichever kind this envelope is, blocking repeat taps while its
    // download or playback setup runs.
    val busy = remember { mutableStateOf(false) }
    val openedFile = remember { mutableStateOf<File?>(null) }
    val videoOpen = remember { mutableStateOf(false) }
    when (env.optString("kind")) {
        "image" -> {
            // Keyed on the envelope text, so a changed envelope clears the bitmap and restarts
            // decryption.
            val bmp = remember(env.toString()) { mutableStateOf<ImageBitmap?>(null) }
            // A failed decrypt leaves bmp null, so the placeholder box with its spinner stays in
            // place.
            LaunchedEffect(env.toString()) { runCatching { Media.decryptSecretImageBitmap(context, env) }.onSuccess { bmp.value = it.asImageBitmap() } }
            val b = bmp.value
            if (b != null) Image(b, L10n.tr("图片", "Photo"), Modifier.size(180.dp).clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop)
            else Box(Modifier.size(180.dp).background(EColors.surfaceLow, RoundedCornerShape(10.dp)), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        "voice" -> Text(
            "▶ " + L10n.tr("语音", "Voice") + " ${env.optLong("duration")}\"", color = ink,
            modifier = Modifier.clickable(enabled = !busy.value) { busy.value = true; scope.launch { SecretVoicePlayAction(env, context, busy).execute() } }.padding(vertical = 4.dp),
        )
        "video", "roundvideo" -> {
            val round = env.optString("kind") == "roundvideo"
            // Every tap opens the dialog, but a download starts only when no file is held yet and
            // none is running. Round videos go through SecretDocumentDownloadAction and plain
            // videos through SecretVideoDownloadAction; both are given openedFile and busy.
            val play = {
                videoOpen.value = true
                if (openedFile.value == null && !busy.value) {
                    busy.value = true
                    scope.launch {
                        if (round) SecretDocumentDownloadAction(context, env, openedFile, busy).execute()
                        else SecretVideoDownloadAction(env, context, openedFile, busy).execute()
                    }
                }
            }
            if (round) RoundVideoBubble(env.optLong("duration"), play)
            else Text("▶ " + L10n.tr("视频", "Video") + " ${env.optLong("duration")}\"", color = ink, modifier = Modifier.clickable(onClick = play).padding(vertical = 4.dp))
            // The dialog needs either a file or a running download. If busy drops without a file,
            // the dialog disappears while videoOpen stays true, and the next tap starts a new
            // download.
            if (videoOpen.value && (openedFile.value != null || busy.value)) VideoFileDialog(openedFile.value) { videoOpen.value = false }
        }
        "file" -> Text(
            "📄 " + env.optString("fileName", L10n.tr("文件", "File")), color = ink,
            modifier = Modifier.clickable(enabled = !busy.value) { busy.value = true; scope.launch { SecretFileOpenAction(context, env.optString("fileName", "file"), env, busy).execute() } }.padding(vertical = 4.dp),
        )
        else -> Text(L10n.tr("[密聊消息]", "[Secret message]"), color = soft)
    }
}
