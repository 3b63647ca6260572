package com.taltetro.app.ui.moments

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.taltetro.app.ui.common.UserProfileSheet
import com.taltetro.app.ui.theme.GlassCard

// Moments page: collects the view model's state, runs its launched effects and
// draws the feed, the dialogs and the preview overlays.
@Composable
fun MomentsScreen(vm: MomentsViewModel) {
    val context = LocalContext.current
    val posts = vm.posts.collectAsState()
    val hasMore = vm.hasMore.collectAsState()
    val loading = vm.loading.collectAsState()
    val refreshing = vm.refreshing.collectAsState()
    val loadingMore = vm.loadingMore.collectAsState()
    val toast = vm.toast.collectAsState()
    val composerOpen = remember { mutableStateOf(false) }
    val previewImage = remember { mutableStateOf<String?>(null) }
    val previewVideo = remember { mutableStateOf<String?>(null) }
    // A null reply name means a top-level comment. Otherwise the text is sent with a localized
    // "Reply name:" prefix.
    val commentFor = remember { mutableStateOf<Pair<BridgeApi.MomentPost, String?>?>(null) } // 评论 post + 回复名
    val deleteFor = remember { mutableStateOf<BridgeApi.MomentPost?>(null) }              // 删除 post
    // 删除评论：post + commentId
    val deleteCommentFor = remember { mutableStateOf<Pair<BridgeApi.MomentPost, String>?>(null) }
    val profileFor = remember { mutableStateOf<BridgeApi.MomentPost?>(null) }            // 查看资料 post
    // 点赞/评论按钮的弹出菜单
    val menuFor = remember { mutableStateOf<String?>(null) }
    // 自己的昵称/头像
    val myName = remember { mutableStateOf("") }
    val myFace = remember { mutableStateOf("") }
    LaunchedEffect(Unit) {
        // If selfInfo fails, the name and face stay empty. Null fields also become empty strings.
        runCatching { IM.selfInfo() }.onSuccess { si -> myName.value = si.nickname ?: ""; myFace.value = si.faceURL ?: "" }
    }
    // Keyed on the message. Clearing it right after showing lets the same text trigger a toast
    // again later.
    LaunchedEffect(toast.value) { toast.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show(); vm.clearToast() } }

    // 新动态：用首次进入时的"上次查看时间戳"算出角标数，只算一次
    val initialSeen = remember { context.getSharedPreferences("taltetro", Context.MODE_PRIVATE).getLong("moments_seen", 0L) }
    val newCount = remember { mutableIntStateOf(0) }
    val newCountComputed = remember { mutableStateOf(false) }
    // Runs on every new post list. The badge is counted only once, from the first non-empty list.
    // Later refreshes only move the stored timestamp. Example: with initialSeen 1000 and posts
    // created at 1200 by someone else, 1100 by me and 900, the badge shows 1.
    LaunchedEffect(posts.value) {
        if (!newCountComputed.value && posts.value.isNotEmpty()) {
            newCountComputed.value = true
            // A stored value of 0 means the feed was never viewed, so no badge is shown. The
            // user's own posts never count.
            if (initialSeen > 0) newCount.intValue = posts.value.count { it.createdAt > initialSeen && it.userID != vm.myUserID }
        }
        // Saves the first post's createdAt as the new seen mark. initialSeen was read once at
        // first composition, so this write does not change the current badge.
        posts.value.firstOrNull()?.let { context.getSharedPreferences("taltetro", Context.MODE_PRIVATE).edit().putLong("moments_seen", it.createdAt).apply() }
    }

    // 整页底色
    Box(Modifier.fillMaxSize().background(Color(getWcPageBg().toULong()))) {
    // The transparent container lets the Box's page background show through.
    Scaffold(containerColor = Color.Transparent) { pad ->
        PullToRefreshBox(isRefreshing = refreshing.value, onRefresh = { vm.refresh() }, modifier = Modifier.fillMaxSize().padding(pad)) {
        momentsScreenContent(composerOpen, myName, myFace, newCount, loading, posts, vm, menuFor, commentFor, deleteCommentFor, deleteFor, previewImage, previewVideo, profileFor, hasMore, loadingMore)
    }
    }
    }

    if (composerOpen.value) ComposerDialog(vm) { composerOpen.value = false }
    profileFor.value?.let { p -> UserProfileSheet(userId = p.userID, nickname = p.nickname, faceURL = p.faceURL, myUserId = vm.myUserID, imToken = vm.imToken) { profileFor.value = null } }
    commentFor.value?.let { (post, replyName) ->
        CommentDialog(replyName = replyName, onSend = { text ->
            val content = if (replyName.isNullOrBlank()) text else L10n.tr("回复 $replyName：$text", "Reply $replyName: $text", "回覆 $replyName：$text")
            vm.comment(post, content); commentFor.value = null
        }) { commentFor.value = null }
    }
    deleteCommentFor.value?.let { (post, cid) ->
        androidx.compose.ui.window.Dialog(onDismissRequest = { deleteCommentFor.value = null }) {
            GlassCard { momentsScreenDeleteCommentContent(deleteCommentFor, vm, post, cid) }
        }
    }
    deleteFor.value?.let { post ->
        androidx.compose.ui.window.Dialog(onDismissRequest = { deleteFor.value = null }) {
            GlassCard { momentsScreenDeleteContent(deleteFor, vm, post) }
        }
    }
    previewImage.value?.let { path ->
        androidx.compose.ui.window.Dialog(onDismissRequest = { previewImage.value = null }) {
            AsyncImage(model = secureUrl(path), contentDescription = L10n.tr("图片预览", "Image preview"), modifier = Modifier.fillMaxWidth())
        }
    }
    previewVideo.value?.let { path -> MomentVideoDialog(path) { previewVideo.value = null } }
}
