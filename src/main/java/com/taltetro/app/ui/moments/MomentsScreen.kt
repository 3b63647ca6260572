/*
 * Renders a moments feed and its dialogs in Compose. MomentsScreen collects MomentsViewModel's
 * flows and keeps screen-local MutableState slots for the composer flag, preview paths, pending
 * comment, delete and profile targets, and the open action menu. It passes these slots to
 * momentsListContent, then shows the matching dialog or overlay for each slot that is non-null.
 * PostRow draws one post and turns taps into callbacks, while PostMedia lays out thumbnails and
 * VideoThumb draws a video frame through Coil. MomentVideoDialog downloads a clip to a local file
 * before playing it, and ComposerDialog uploads picked media through the view model before
 * publishing.
 */
package com.taltetro.app.ui.moments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.taltetro.app.ui.common.UserProfileSheet
import com.taltetro.app.ui.theme.EColors
import com.taltetro.app.ui.theme.EntranceInk
import com.taltetro.app.ui.theme.EntranceMuted
import com.taltetro.app.ui.theme.EntrancePrimary
import com.taltetro.app.ui.theme.EntranceSerif
import com.taltetro.app.ui.theme.GlassCard
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** True when the URL points at a video file (extension before an optional query string). */
internal fun isVideoUrl(url: String): Boolean =
    Regex("""\.(mp4|webm|mov|m4v)(\?|$)""", RegexOption.IGNORE_CASE).containsMatchIn(url)

/** Upgrade http → https. */
internal fun secureUrl(url: String): String = url.replaceFirst("http://", "https://")

// ─── Moments colors (dark / light) ─────────────────────────────
internal val wcBlue: Color get() = if (EColors.dark) Color(0xFF7D90C0) else Color(0xFF576B95)

/**
 * Fill for the likes/comments panel and the small action toggle chip in PostRow; like the other
 * colours here it is a getter, so it is re-read from EColors.dark on each use rather than fixed
 * once.
 */
private val wcSocialBg: Color get() = if (EColors.dark) Color(0xFF1E1E1E) else Color(0xFFF7F7F7)

/**
 * Page background painted by the outer Box in MomentsScreen; the Scaffold above it is transparent
 * so this colour shows through.
 */
private val wcPageBg: Color get() = if (EColors.dark) Color(0xFF111115) else Color.White

/**
 * Divider colour shared by PostRow's indented hairline, the likes/comments separator and
 * PostSkeleton's full-width divider.
 */
private val wcHairline: Color get() = if (EColors.dark) Color(0x1EFFFFFF) else Color(0x14000000)

// ─── Relative post time ────────────────────────────────────────
private fun momentTime(ts: Long): String {
    // Elapsed time is measured against the device clock. A timestamp in the future gives a
    // negative diff, which falls into the first branch and reads as "just now".
    val diff = System.currentTimeMillis() - ts
    // Bands are checked in increasing order: under 1 minute, under 1 hour, under 24 hours, under
    // 48 hours, and anything older.
    return if (diff < 60_000L) {
        L10n.tr("刚刚", "just now", "剛剛")
    } else if (diff < 3_600_000L) {
        // Integer division truncates, so diff = 150_000 ms gives 2 and a post 2.5 minutes old
        // shows as "2m ago".
        val minutes = diff / 60_000
        L10n.tr("$minutes 分钟前", "${minutes}m ago", "$minutes 分鐘前")
    } else if (diff < 86_400_000L) {
        // Truncates the same way: diff = 7_500_000 ms (about 2.08 h) gives 2, so the label is "2h
        // ago".
        val hours = diff / 3_600_000
        L10n.tr("$hours 小时前", "${hours}h ago", "$hours 小時前")
    } else if (diff < 172_800_000L) {
        L10n.tr("昨天 ", "yesterday ", "昨天 ") +
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(ts))
    } else {
        // Beyond 48 hours the label shows month, day and time with no year, in the default locale
        // and time zone. A new formatter is built on every call.
        SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(ts))
    }
}

// ─── Square avatar (rounded square; falls back to the name's first letter) ──

@Composable
internal fun SquareAvatar(name: String?, faceURL: String?, size: Dp, corner: Dp = 8.dp, onClick: (() -> Unit)? = null) {
    // Clip comes before background so the brand fill follows the rounded corners. The clickable is
    // added only when onClick is given, so avatars without a handler get no ripple and no click
    // semantics.
    Box(
        modifier = Modifier.size(size).clip(RoundedCornerShape(corner)).background(EColors.brandLight)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        // A null or blank URL falls through to the initial. A non-blank one is forced to https
        // before Coil loads it.
        if (!faceURL.isNullOrBlank()) {
            AsyncImage(
                model = secureUrl(faceURL), contentDescription = null,
                modifier = Modifier.size(size), contentScale = ContentScale.Crop,
            )
        } else {
            // A null name shows "?", but an empty name gives take(1) == "", so the tile is left
            // without a letter. The font is 40% of the size, for example 42.dp gives 16.8.sp.
            Text((name ?: "?").take(1).uppercase(), color = EColors.brandDark,
                fontSize = (size.value * 0.4).sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

// Moments page: collects the view model's state, runs its launched effects and
// draws the feed, the dialogs and the preview overlays.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MomentsScreen(vm: MomentsViewModel) {
    // The context is captured here for the toast effect and for SharedPreferences reads and writes
    // below.
    val context = LocalContext.current
    // Each flow is kept as a State object rather than a delegated value, so momentsListContent
    // receives the holders and reads them during its own composition.
    val posts = vm.posts.collectAsState()
    val hasMore = vm.hasMore.collectAsState()
    val loading = vm.loading.collectAsState()
    val refreshing = vm.refreshing.collectAsState()
    val loadingMore = vm.loadingMore.collectAsState()
    val toast = vm.toast.collectAsState()
    // All of these slots are plain remember, not rememberSaveable, so an open dialog or preview is
    // dropped if the activity is recreated.
    val composerOpen = remember { mutableStateOf(false) }
    val previewImage = remember { mutableStateOf<String?>(null) }
    val previewVideo = remember { mutableStateOf<String?>(null) }
    // While non-null, this slot keeps CommentDialog open further down. The second value is the
    // name being replied to, or null for a top-level comment.
    val commentFor = remember { mutableStateOf<Pair<BridgeApi.MomentPost, String?>?>(null) } // 评论 post + 回复名
    // A non-null post opens the post-delete confirmation, and clearing the slot closes it.
    val deleteFor = remember { mutableStateOf<BridgeApi.MomentPost?>(null) }              // 删除 post
    // 删除评论：post + commentId
    val deleteCommentFor = remember { mutableStateOf<Pair<BridgeApi.MomentPost, String>?>(null) }
    // A non-null post opens UserProfileSheet for that post's author. The sheet's dismiss callback
    // resets the slot.
    val profileFor = remember { mutableStateOf<BridgeApi.MomentPost?>(null) }            // 查看资料 post
    // 点赞/评论按钮的弹出菜单
    val menuFor = remember { mutableStateOf<String?>(null) }
    // 自己的昵称/头像
    val myName = remember { mutableStateOf("") }
    // Stays "" until the self-info call below succeeds.
    val myFace = remember { mutableStateOf("") }
    // Keyed on Unit, so the lookup runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // If selfInfo fails, the name and face stay empty. Null fields also become empty strings.
        // The SDK answers on its own thread; the screen's state is set on the main thread.
        runCatching { IM.selfInfo() }.onSuccess { si ->
            withContext(Dispatchers.Main) { myName.value = si.nickname ?: ""; myFace.value = si.faceURL ?: "" }
        }
    }
    // Keyed on the toast text. After showing it, clearToast is expected to reset the flow, so the
    // same message sent twice in a row still fires because the key passes through the cleared
    // value in between.
    LaunchedEffect(toast.value) { toast.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show(); vm.clearToast() } }

    // 新动态：用首次进入时的"上次查看时间戳"算出角标数，只算一次
    val initialSeen = remember { context.getSharedPreferences("taltetro", Context.MODE_PRIVATE).getLong("moments_seen", 0L) }
    // Badge count passed into the list. It is written once, from the first non-empty post list
    // seen on this entry.
    val newCount = remember { mutableIntStateOf(0) }
    // Guard that makes the count a one-shot: later refreshes or pages do not recount, even though
    // the stored timestamp keeps moving.
    val newCountComputed = remember { mutableStateOf(false) }
    // Runs again whenever the posts list instance changes, for example after a refresh or after
    // loading more.
    LaunchedEffect(posts.value) {
        if (!newCountComputed.value && posts.value.isNotEmpty()) {
            newCountComputed.value = true
            // A stored value of 0 means no earlier visit, so no badge is shown. Otherwise only
            // other users' posts newer than the last seen time count. With initialSeen=1000 and
            // posts at 1500 (other), 1200 (self) and 900 (other), the count is 1.
            if (initialSeen > 0) newCount.intValue = posts.value.count { it.createdAt > initialSeen && it.userID != vm.myUserID }
        }
        // Saves the first post's createdAt on every list change. initialSeen was read once via
        // remember, so this write only affects the baseline of the next screen entry. An empty
        // list writes nothing, and apply() saves asynchronously.
        posts.value.firstOrNull()?.let { context.getSharedPreferences("taltetro", Context.MODE_PRIVATE).edit().putLong("moments_seen", it.createdAt).apply() }
    }

    // 整页底色
    Box(Modifier.fillMaxSize().background(wcPageBg)) {
    // A transparent container lets the outer Box's page colour show. pad keeps the refresh box
    // clear of any Scaffold insets.
    Scaffold(containerColor = Color.Transparent) { pad ->
        PullToRefreshBox(isRefreshing = refreshing.value, onRefresh = refreshMomentsAction(vm), modifier = Modifier.fillMaxSize().padding(pad)) {
        // The entire feed, including the cover, skeletons, rows and the load-more footer, is
        // emitted by momentsListContent inside this one LazyColumn.
        LazyColumn(Modifier.fillMaxSize()) {
            // Receives the mutable holders themselves, so row callbacks can set commentFor,
            // deleteFor, previews and the menu directly. Those writes trigger the dialogs composed
            // below.
            momentsListContent(composerOpen, myName, myFace, newCount, loading, posts, vm, menuFor, commentFor, deleteCommentFor, deleteFor, previewImage, previewVideo, profileFor, hasMore, loadingMore)
        }
    }
    }
    }

    // ComposerDialog's onClose resets the flag, and publish calls onClose only on success, so a
    // failed post keeps the dialog open.
    if (composerOpen.value) ComposerDialog(vm) { composerOpen.value = false }
    // The sheet starts from the post's own nickname and face as presets, alongside the viewer's ID
    // and token from the view model.
    profileFor.value?.let { p -> UserProfileSheet(userID = p.userID, presetName = p.nickname, presetFace = p.faceURL, myUserID = vm.myUserID, imToken = vm.imToken) { profileFor.value = null } }
    // A reply is sent as an ordinary comment with the name folded into its text. For replyName
    // "Ann" and text "hi", the English content becomes "Reply Ann: hi". The slot is cleared right
    // after vm.comment is called, without waiting for the result.
    commentFor.value?.let { (post, replyName) ->
        CommentDialog(replyTo = replyName, onSend = { text ->
            val content = if (replyName.isNullOrBlank()) text else L10n.tr("回复 $replyName：$text", "Reply $replyName: $text", "回覆 $replyName：$text")
            vm.comment(post, content); commentFor.value = null
        }) { commentFor.value = null }
    }
    // The pair destructures into the post and the comment ID to remove. Dismissing outside the
    // card cancels by clearing the slot.
    deleteCommentFor.value?.let { (post, cid) ->
        androidx.compose.ui.window.Dialog(onDismissRequest = { deleteCommentFor.value = null }) {
            GlassCard { momentsScreenDeleteCommentContent(deleteCommentFor, vm, post, cid) }
        }
    }
    // Same pattern as the comment confirmation, but for removing a whole post.
    deleteFor.value?.let { post ->
        androidx.compose.ui.window.Dialog(onDismissRequest = { deleteFor.value = null }) {
            GlassCard { momentsScreenDeleteContent(deleteFor, vm, post) }
        }
    }
    // The preview shows a single image at full width. The stored path is forced to https before
    // loading, and dismissing clears the path.
    previewImage.value?.let { path ->
        androidx.compose.ui.window.Dialog(onDismissRequest = { previewImage.value = null }) {
            AsyncImage(model = secureUrl(path), contentDescription = L10n.tr("图片预览", "Image preview"), modifier = Modifier.fillMaxWidth())
        }
    }
    // The video dialog handles its own download and calls back here to clear the path on close or
    // on failure.
    previewVideo.value?.let { path -> MomentVideoDialog(path) { previewVideo.value = null } }
}

/** Confirm content for deleting one's own comment; either button clears the request, which closes the dialog. */
@Composable
private fun ColumnScope.momentsScreenDeleteCommentContent(deleteCommentFor: MutableState<Pair<BridgeApi.MomentPost, String>?>, vm: MomentsViewModel, post: BridgeApi.MomentPost, cid: String) {
    // Prompt text with padding on the top and sides only. The button row below supplies the bottom
    // spacing.
    Text(L10n.tr("删除这条评论？", "Delete this comment?", "刪除這條留言？"), color = EColors.ink, fontSize = 16.sp, modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp))
    Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = { deleteCommentFor.value = null }) { Text(L10n.tr("取消", "Cancel")) }
        // The slot is cleared as soon as deleteComment is called, so the dialog closes without
        // waiting on the request. Any result would come back through the view model's flows or
        // toast.
        Button(onClick = { vm.deleteComment(post, cid); deleteCommentFor.value = null }, colors = ButtonDefaults.buttonColors(containerColor = EColors.danger)) { Text(L10n.tr("删除", "Delete"), color = Color.White) }
    }
}

/** Confirm content for deleting one's own post; either button clears the request, which closes the dialog. */
@Composable
private fun ColumnScope.momentsScreenDeleteContent(deleteFor: MutableState<BridgeApi.MomentPost?>, vm: MomentsViewModel, post: BridgeApi.MomentPost) {
    // Same layout as the comment confirmation, but with the post-level prompt.
    Text(L10n.tr("删除这条朋友圈？", "Delete this post?", "刪除這條朋友圈？"), color = EColors.ink, fontSize = 16.sp, modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp))
    Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = { deleteFor.value = null }) { Text(L10n.tr("取消", "Cancel")) }
        // Calls vm.delete and then closes immediately, the same way as the comment delete.
        Button(onClick = { vm.delete(post); deleteFor.value = null }, colors = ButtonDefaults.buttonColors(containerColor = EColors.danger)) { Text(L10n.tr("删除", "Delete"), color = Color.White) }
    }
}

/** Shown under the cover once the feed has loaded without a single post. */
@Composable
internal fun emptyState() {
    // Vertical padding gives the message space under the cover instead of sitting against it.
    Box(Modifier.fillMaxWidth().padding(vertical = 48.dp), contentAlignment = Alignment.Center) {
        Text(L10n.tr("还没有朋友圈", "No moments yet", "還沒有朋友圈"), color = EColors.inkSoft, fontSize = 14.sp)
    }
}

// Small state readers and writers used by the moments screen, and the PostSkeleton
// placeholder that draws a pulsing loading layout.

private fun readFlag9(state: MutableState<Boolean>): Boolean = state.value
private fun writeFlag10(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}
private fun readText12(state: MutableState<String>): String = state.value
private fun readText15(state: MutableState<String>): String = state.value
private fun readPair18(state: MutableState<Pair<BridgeApi.MomentPost, String>?>) = state.value
private fun readPost21(state: MutableState<BridgeApi.MomentPost?>) = state.value
private fun readPair24(state: MutableState<Pair<BridgeApi.MomentPost, String>?>) = state.value
private fun readPost27(state: MutableState<BridgeApi.MomentPost?>) = state.value
private fun readText30(state: MutableState<String>): String = state.value
private fun readText33(state: MutableState<String>): String = state.value
private fun readText36(state: MutableState<String>): String = state.value
private fun readInt41(state: MutableIntState): Int = state.intValue
private fun readFlag44(state: MutableState<Boolean>): Boolean = state.value
private fun writeFlag45(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

/**
 * Draws a placeholder shaped like a PostRow, with an avatar square, a name bar and two text bars.
 * All shapes share one colour whose alpha pulses, so the whole block breathes together while
 * loading.
 */
@Composable
internal fun PostSkeleton() {
    val transition = rememberInfiniteTransition(label = "momentSkel")
    // The value moves from 0.35 to 0.8 over 650 ms and then reverses, forever, for as long as the
    // skeleton is composed.
    val pulse by transition.animateFloat(
        initialValue = 0.35f, targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            tween(650), RepeatMode.Reverse
        ),
        label = "momentSkelPulse"
    )
    // Maps pulse onto alpha 0.08 + pulse*0.22: at 0.35 that gives 0.157, and at 0.8 it gives
    // 0.256, so the shapes stay faint.
    val base = EColors.inkSoft.copy(alpha = 0.08f + pulse * 0.22f)
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Matches PostRow's geometry, a 42.dp avatar with 8.dp corners and a 12.dp gap, so
        // swapping skeletons for real rows does not shift the layout much.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Box(
                Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(base)
            )
            Spacer(Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Box(Modifier.width(110.dp).height(14.dp).clip(RoundedCornerShape(7.dp)).background(base))
                Spacer(Modifier.height(8.dp))
                // The bars use fractions of the remaining width (85% and 60%) to mimic two uneven
                // text lines.
                Box(Modifier.fillMaxWidth(0.85f).height(13.dp).clip(RoundedCornerShape(6.dp)).background(base))
                Spacer(Modifier.height(7.dp))
                Box(Modifier.fillMaxWidth(0.6f).height(13.dp).clip(RoundedCornerShape(6.dp)).background(base))
            }
        }
        Spacer(Modifier.height(14.dp))
        // Runs the full width, unlike the real row's divider, which starts at the content column.
        HorizontalDivider(thickness = 1.dp, color = wcHairline)
    }
}

// One moment in the feed: author, text with tappable links, media, time and
// actions, then likes and comments.
@Composable
internal fun PostRow(post: BridgeApi.MomentPost, mine: Boolean, liked: Boolean, menuOpen: Boolean, myUserID: String, onToggleMenu: () -> Unit, onLike: () -> Unit, onComment: () -> Unit, onReply: (String) -> Unit, onDeleteComment: (String) -> Unit, onDelete: () -> Unit, onOpenImage: (String) -> Unit, onOpenVideo: (String) -> Unit, onOpenUser: () -> Unit = {}) {
    // The outer column stacks the post body row and the trailing hairline divider.
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 14.dp, end = 16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            SquareAvatar(
                name = post.nickname,
                faceURL = post.faceURL,
                size = 42.dp,
                onClick = onOpenUser,
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all width left after the avatar and gap, which is
            // what lets long content and the action row fill the line.
            Column(Modifier.weight(1f)) {
                Text(
                    text = post.nickname,
                    color = wcBlue,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(onClick = onOpenUser),
                )
                // Blank content skips the text, its link parsing and the expand toggle entirely.
                if (post.content.isNotBlank()) {
                    val context = LocalContext.current
                    // Keyed on post.id so that when a lazy slot is reused for another post, the
                    // expanded and overflowed flags start fresh.
                    var expanded by remember(post.id) { mutableStateOf(false) }
                    // Once set to true for a post it is never reset, so the toggle stays visible
                    // after expanding, and it then reads "Collapse".
                    var overflowed by remember(post.id) { mutableStateOf(false) }
                    // Mark http(s) links so they are coloured and can be tapped.
                    val linkedText = remember(post.id, post.content) {
                        val builder = AnnotatedString.Builder()
                        var last = 0
                        for (match in Regex("https?://[^\\s]+").findAll(post.content)) {
                            // Copies any plain text between the previous match and this one
                            // unchanged.
                            if (match.range.first > last) {
                                builder.append(post.content.substring(last, match.range.first))
                            }
                            // The start is taken from the builder's length, not from the match
                            // range, because the annotation offsets must index the built text.
                            val start = builder.length
                            builder.append(match.value)
                            builder.addStyle(
                                SpanStyle(color = Color(if (EColors.dark) 0xFF7D90C0 else 0xFF576B95)),
                                start,
                                builder.length,
                            )
                            // The "url" tag is what the tap handler looks up. Its value is the raw
                            // matched text, passed straight to Uri.parse.
                            builder.addStringAnnotation("url", match.value, start, builder.length)
                            // IntRange.last is inclusive, so +1 moves past the match. For a match
                            // covering 4..16, the next plain segment begins at 17.
                            last = match.range.last + 1
                        }
                        // Appends whatever follows the final link, or the whole string when there
                        // was no match at all.
                        if (last < post.content.length) {
                            builder.append(post.content.substring(last))
                        }
                        builder.toAnnotatedString()
                    }
                    // Holds the latest layout so the tap handler can turn a touch position into a
                    // character offset.
                    var layout by remember(post.id) { mutableStateOf<TextLayoutResult?>(null) }
                    // Collapsed text is capped at 6 lines. Overflow is only recorded while
                    // collapsed, because expanded text never overflows and would otherwise give
                    // nothing to detect.
                    Text(linkedText, color = EColors.ink, fontSize = 15.sp, lineHeight = 22.sp,
                        maxLines = if (expanded) Int.MAX_VALUE else 6, overflow = TextOverflow.Ellipsis,
                        onTextLayout = { r ->
                            layout = r
                            if (!expanded && r.hasVisualOverflow) overflowed = true
                        },
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .pointerInput(linkedText) {
                                // Taps map to a character offset, and only offsets inside a "url"
                                // annotation open anything. Taps before the first layout (layout
                                // still null) are ignored. runCatching absorbs a failed
                                // startActivity, for example when no app can handle the link.
                                detectTapGestures(onTap = { pos ->
                                    layout?.let { r ->
                                        val offset = r.getOffsetForPosition(pos)
                                        linkedText.getStringAnnotations("url", offset, offset).firstOrNull()?.let { link ->
                                            runCatching {
                                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.item)))
                                            }
                                        }
                                    }
                                })
                            })
                    // The toggle appears only after a collapsed layout reported overflow. Short
                    // posts never show it.
                    if (overflowed) {
                        val label = if (expanded) L10n.tr("收起", "Collapse") else L10n.tr("全文", "Full text")
                        Text(label, color = wcBlue, fontSize = 14.sp, fontWeight = FontWeight.Medium,
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .clickable { expanded = !expanded }
                                .padding(vertical = 2.dp))
                    }
                }
                // Media goes under the text, or right under the name when the text is blank.
                if (post.images.isNotEmpty()) PostMedia(post.images, onOpenImage, onOpenVideo)
                // Time row; the own-post delete link sits before the actions.
                Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The relative time is computed during composition and only changes when this
                    // row recomposes. It does not tick on its own.
                    Text(momentTime(post.createdAt), color = EColors.inkSoft, fontSize = 12.5.sp)
                    // The delete link appears only for the viewer's own posts. It calls onDelete,
                    // which opens the confirmation instead of deleting right away.
                    if (mine) {
                        Spacer(Modifier.width(14.dp))
                        Text(
                            L10n.tr("删除", "Delete"),
                            color = wcBlue,
                            fontSize = 12.5.sp,
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .clickable(onClick = onDelete)
                                .padding(2.dp),
                        )
                    }
                    // A flexible spacer pushes the menu and toggle to the right edge.
                    Spacer(Modifier.weight(1f))
                    // The like/comment bar expands leftward from the right, next to the toggle
                    // button, and shrinks back toward it when menuOpen turns false.
                    AnimatedVisibility(
                        visible = menuOpen,
                        enter = expandHorizontally(expandFrom = Alignment.End),
                        exit = shrinkHorizontally(shrinkTowards = Alignment.End),
                    ) {
                        Row(
                            Modifier
                                .padding(end = 8.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(if (EColors.dark) Color(0xFF2C2C34) else Color(0xFF4C4C4C)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Like and undo share one button. liked picks both the icon and the
                            // label, and onLike is left to decide whether to add or remove.
                            Row(
                                Modifier
                                    .clickable(onClick = onLike)
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    if (liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                    contentDescription = null,
                                    modifier = Modifier.size(15.dp),
                                    tint = Color.White,
                                )
                                Spacer(Modifier.width(5.dp))
                                Text(
                                    if (liked) L10n.tr("取消", "Undo") else L10n.tr("赞", "Like", "讚"),
                                    color = Color.White,
                                    fontSize = 13.sp,
                                )
                            }
                            Box(
                                Modifier
                                    .width(1.dp)
                                    .height(18.dp)
                                    .background(Color.White.copy(alpha = 0.22f)),
                            )
                            // The comment button calls onComment, which in MomentsScreen's wiring
                            // opens a top-level comment with no reply name.
                            Row(
                                Modifier
                                    .clickable(onClick = onComment)
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    Icons.Filled.ChatBubbleOutline,
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                                    tint = Color.White,
                                )
                                Spacer(Modifier.width(5.dp))
                                Text(
                                    L10n.tr("评论", "Comment", "留言"),
                                    color = Color.White,
                                    fontSize = 13.sp,
                                )
                            }
                        }
                    }
                    // The toggle calls onToggleMenu. Which post's menu is open is held by the
                    // caller, so this row only reflects menuOpen.
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(5.dp))
                            .background(wcSocialBg)
                            .clickable(onClick = onToggleMenu)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Icon(
                            Icons.Filled.MoreHoriz,
                            contentDescription = L10n.tr("赞/评论", "Like/Comment", "讚/留言"),
                            modifier = Modifier.size(18.dp),
                            tint = wcBlue,
                        )
                    }
                }
                // The grey panel is drawn only when there is at least one like or comment.
                if (post.likes.isNotEmpty() || post.comments.isNotEmpty()) {
                    Column(Modifier.fillMaxWidth().padding(top = 8.dp).clip(RoundedCornerShape(4.dp)).background(wcSocialBg)) {
                        if (post.likes.isNotEmpty()) {
                            Row(Modifier.padding(horizontal = 10.dp, vertical = 8.dp), verticalAlignment = Alignment.Top) {
                                Icon(Icons.Filled.FavoriteBorder, contentDescription = null, modifier = Modifier.padding(top = 3.dp).size(13.dp), tint = wcBlue)
                                Spacer(Modifier.width(6.dp))
                                Text(
                                    text = post.likes.joinToString(L10n.tr("、", ", ", "、"), transform = { it.nickname }),
                                    color = wcBlue, fontSize = 13.sp, fontWeight = FontWeight.Medium, lineHeight = 19.sp,
                                )
                            }
                            // The divider goes between likes and comments only when both are
                            // present.
                            if (post.comments.isNotEmpty()) {
                                HorizontalDivider(Modifier.padding(horizontal = 10.dp), thickness = 1.dp, color = wcHairline)
                            }
                        }
                        if (post.comments.isNotEmpty()) {
                            Column(Modifier.padding(horizontal = 10.dp, vertical = 6.dp)) {
                                // The first comment gets less vertical padding (2.dp against
                                // 4.dp), so the panel's own top padding is not doubled.
                                post.comments.forEachIndexed { idx, comment ->
                                    Row(
                                        Modifier
                                            .fillMaxWidth()
                                            .clip(RoundedCornerShape(3.dp))
                                            .clickable {
                                                // Tapping a comment depends on who wrote it: the
                                                // viewer's own comment asks to delete by ID, and
                                                // anyone else's starts a reply with that nickname.
                                                if (comment.userID == myUserID) {
                                                    onDeleteComment(comment.id)
                                                } else {
                                                    onReply(comment.nickname)
                                                }
                                            }
                                            .padding(vertical = if (idx == 0) 2.dp else 4.dp),
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        Text(
                                            "${comment.nickname}：",
                                            color = wcBlue,
                                            fontSize = 13.5.sp,
                                            fontWeight = FontWeight.Medium,
                                            lineHeight = 20.sp,
                                        )
                                        // The text takes the remaining width through weight, so
                                        // long comments wrap beside the name instead of pushing it
                                        // off screen.
                                        Text(
                                            comment.text,
                                            color = EColors.ink,
                                            fontSize = 13.5.sp,
                                            lineHeight = 20.sp,
                                            modifier = Modifier.weight(1f),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Hairline starting at the content column's left edge.
        HorizontalDivider(
            Modifier.padding(start = 70.dp, top = 12.dp),
            thickness = 1.dp,
            color = wcHairline,
        )
    }
}

/** 帖子配图 / 视频封面缩略图。1 张放大（68% 宽），2/4 张两列，其余三列。tile 点击统一走 [onOpenImage] / [onOpenVideo]。 */
@Composable
private fun PostMedia(
    media: List<String>,
    onOpenImage: (String) -> Unit,
    onOpenVideo: (String) -> Unit,
) {
    // A single item is drawn larger, at 68% width, on its own, without grid logic.
    if (media.size == 1) {
        val u = media[0]
        if (isVideoUrl(u)) {
            // A lone video uses a 1.6 aspect ratio, while a lone image is square.
            VideoThumb(
                url = u,
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(0.68f).aspectRatio(1.6f),
                onClick = { onOpenVideo(u) },
            )
        } else {
            AsyncImage(
                model = secureUrl(u),
                contentDescription = L10n.tr("图片", "Photo"),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(0.68f)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(EColors.line.copy(alpha = 0.4f))
                    .clickable { onOpenImage(u) },
                contentScale = ContentScale.Crop,
            )
        }
        // Returns early so the grid code below only handles two or more items.
        return
    }
    // Two or four items use 2 columns, and every other count uses 3. With 5 items, chunked(3)
    // gives rows of 3 and 2.
    val cols = if (media.size == 2 || media.size == 4) 2 else 3
    // Only the four-item grid is narrowed to 68% width, keeping a 2×2 block close to a single
    // image's size. Other grids span the full column.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .then(if (media.size == 4) Modifier.fillMaxWidth(0.68f) else Modifier.fillMaxWidth()),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        media.chunked(cols).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Each tile picks a video frame or an image by URL extension. Both share
                // weight(1f) and a square ratio, so every tile in a row is the same size.
                row.forEach { u ->
                    if (isVideoUrl(u)) {
                        VideoThumb(
                            url = u,
                            modifier = Modifier.weight(1f).aspectRatio(1f),
                            onClick = { onOpenVideo(u) },
                        )
                    } else {
                        AsyncImage(
                            model = secureUrl(u),
                            contentDescription = L10n.tr("图片", "Photo"),
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(4.dp))
                                .background(EColors.line.copy(alpha = 0.4f))
                                .clickable { onOpenImage(u) },
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                // Pad a short last row so tiles keep the same width
                repeat(cols - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * Shows a video's extracted frame, cropped to the caller-sized box, with a play icon centred on
 * top. The caller's modifier sets the size, and the tile is clickable only when onClick is given.
 */
@Composable
internal fun VideoThumb(url: String, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // 视频朋友圈依赖 Coil 的 VideoFrameDecoder 抽帧显示缩略图。
    val context = LocalContext.current
    // Clip and background come before clickable, so the ripple stays inside the rounded tile.
    val container = modifier
        .clip(RoundedCornerShape(4.dp))
        .background(if (EColors.dark) Color.White.copy(alpha = 0.06f) else Color.Black.copy(alpha = 0.08f))
        .let { if (onClick != null) it.clickable(onClick = onClick) else it }
    Box(modifier = container, contentAlignment = Alignment.Center) {
        // VideoFrameDecoder tells Coil to decode a frame from the video data instead of treating
        // it as an image. The request is rebuilt on each recomposition.
        val videoReq = ImageRequest.Builder(context)
            .data(secureUrl(url))
            .decoderFactory(VideoFrameDecoder.Factory())
            .build()
        // matchParentSize lets the frame fill the box without affecting its size, which comes
        // entirely from the caller's modifier.
        AsyncImage(
            model = videoReq,
            contentDescription = L10n.tr("视频", "Video", "影片"),
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        // 播放图标覆盖（黑色半透明圆底 + 白色三角）
        Icon(
            Icons.Filled.PlayArrow,
            contentDescription = L10n.tr("播放视频", "Play video", "播放影片"),
            modifier = Modifier
                .size(38.dp)
                .background(Color(0x66000000), CircleShape)
                .padding(6.dp),
            tint = Color.White,
        )
    }
}

// The video dialog shown for a moment.
// It downloads the video into a local file, showing a progress indicator until it can be played.
@Composable
private fun MomentVideoDialog(url: String, onClose: () -> Unit) {
    // The context is used for the download and for the failure toast.
    val context = LocalContext.current
    // Download to a local file first, then play it from there
    var localFile by remember { mutableStateOf<File?>(null) }
    // Keyed on url, so a different clip restarts the download, and leaving composition cancels it.
    LaunchedEffect(url) {
        try {
            // The download answers on an IO thread; the dialog's state is set on the main thread.
            val f = Media.download(context, secureUrl(url))
            withContext(Dispatchers.Main) { localFile = f }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that closing the dialog mid-download ends the coroutine
            // without reaching the toast-and-close branch.
            throw e
        } catch (e: Throwable) {
            // Any other failure shows a short toast with the exception message appended, then
            // closes the dialog through onClose.
            Toast.makeText(context, L10n.t("downloadFail") + ": " + e.message, Toast.LENGTH_SHORT).show()
            onClose()
        }
    }
    Dialog(onDismissRequest = onClose) {
        val f = localFile
        // Until the download finishes, a white spinner sits in a 200.dp box in place of the
        // player.
        if (f == null) {
            Box(Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(28.dp), color = Color.White, strokeWidth = 2.5.dp)
            }
        } else {
            // The factory runs once. It is only reached after localFile is set and the file never
            // changes afterward, so the VideoView is configured a single time.
            AndroidView(
                factory = { ctx ->
                    VideoView(ctx).apply {
                        setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        setVideoURI(Uri.fromFile(f))
                        // Playback starts only when the player reports it is prepared, and then
                        // loops until the dialog is dismissed.
                        setOnPreparedListener { mp ->
                            mp.isLooping = true
                            start()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().height(320.dp)
            )
        }
    }
}

@Composable
private fun ComposerDialog(model: MomentsViewModel, onClose: () -> Unit) {
    // The context goes to attachMedia so the view model can read the picked content URIs.
    val context = LocalContext.current
    // The draft lives inside this composable, so it resets whenever the dialog is removed and
    // opened again.
    var text by remember { mutableStateOf("") }
    // The thumbnails and busy flag come from the view model, which owns both the upload and the
    // publish work.
    val images by model.uploadedImages.collectAsState()
    val busy by model.busy.collectAsState()
    // The picker allows up to 9 items. Cancelling returns an empty list, which is ignored.
    val pickMedia = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(9),
        onResult = { uris -> if (uris.isNotEmpty()) model.attachMedia(context, uris) },
    )
    Dialog(onDismissRequest = onClose) {
        GlassCard {
            Column(modifier = Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                Text(L10n.t("momentsNewPost"), style = EntranceSerif.copy(fontWeight = FontWeight.Bold, color = EntranceInk, fontSize = 22.sp))
                OutlinedTextField(value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth().height(150.dp), minLines = 5, placeholder = { Text(L10n.t("momentsPlaceholder")) }, shape = RoundedCornerShape(18.dp))
                // The strip shows the uploaded paths from the view model, not the raw picked URIs.
                if (images.isNotEmpty()) LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(images) { path -> AsyncImage(model = path, contentDescription = L10n.t("momentsUploadedMedia"), modifier = Modifier.size(58.dp).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop) }
                }
                Text(L10n.t("momentsComposerHint"), color = EntranceMuted, fontSize = 12.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Picking is disabled while busy, and the label switches to the uploading text
                    // so a second batch cannot start on top of the first.
                    OutlinedButton(onClick = { pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)) }, enabled = !busy) { Text(if (busy) L10n.t("uploading") else L10n.t("momentsPickMedia")) }
                    // The dialog closes only once publish succeeds; on failure the draft stays. The
                    // button stays off while an upload or the post is running, so a post never goes
                    // out with media still pending. It needs either non-blank text or at least one
                    // uploaded image.
                    Button(onClick = { model.publish(text, onClose) }, enabled = !busy && (text.isNotBlank() || images.isNotEmpty()), modifier = Modifier.weight(1f), colors = ButtonDefaults.buttonColors(containerColor = EntrancePrimary)) { Text(L10n.t("send")) }
                }
            }
        }
    }
}

@Composable
private fun CommentDialog(replyTo: String? = null, onSend: (String) -> Unit, onClose: () -> Unit) {
    // Held inside CommentDialog, so each open starts empty. MomentsScreen removes the dialog by
    // clearing commentFor after sending or dismissing.
    val text = remember { mutableStateOf("") }
    Dialog(onDismissRequest = onClose) {
        // The content receives the text state and both callbacks. onSend receives the raw text,
        // and the reply prefix is added in MomentsScreen.
        GlassCard { CommentDialogContent(replyTo, text, onClose, onSend) }
    }
}
