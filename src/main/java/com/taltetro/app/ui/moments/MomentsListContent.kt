/*
 * Builds the moments feed as a lazy list: a cover row, an optional new-updates badge, placeholder
 * or empty rows while there are no posts, one row per post, and a load-more footer. Each post's
 * callbacks only write into the state holders passed in. Menus, comment and delete targets,
 * previews and profile selection are therefore held by the caller, which reads them back. Reading
 * these states here makes the list rebuild when they change.
 */
package com.taltetro.app.ui.moments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi

import kotlin.Pair

/** 加载更多 / 封面 / 空态 / 骨架行。 */
internal fun LazyListScope.momentsListContent(
    composerOpen: MutableState<Boolean>,
    myName: MutableState<String>,
    myFace: MutableState<String>,
    newCount: MutableIntState,
    loading: State<Boolean>,
    posts: State<List<BridgeApi.MomentPost>>,
    vm: MomentsViewModel,
    menuFor: MutableState<String?>,
    commentFor: MutableState<Pair<BridgeApi.MomentPost, String?>?>,
    deleteCommentFor: MutableState<Pair<BridgeApi.MomentPost, String>?>,
    deleteFor: MutableState<BridgeApi.MomentPost?>,
    previewImage: MutableState<String?>,
    previewVideo: MutableState<String?>,
    profileFor: MutableState<BridgeApi.MomentPost?>,
    hasMore: State<Boolean>,
    loadingMore: State<Boolean>,
) {
    // Fixed string keys such as this one must stay distinct from every post key, since a lazy list
    // rejects duplicate keys.
    item(key = "__cover") { MomentsItemContent(composerOpen, myName, myFace) }
    // The badge row appears only for a positive count; at zero it leaves the list entirely.
    if (newCount.intValue > 0) item(key = "__newbar") { NewUpdatesBadge(newCount) }
    // 首屏骨架：无数据 + 正在拉取时铺占位，有数据则不显示
    if (loading.value && posts.value.isEmpty()) items(3, key = SkeletonKey) { PostSkeleton() }
    // Together with the skeleton line this splits the no-posts case on the loading flag. Loading
    // with no posts gives three placeholder rows, idle with no posts gives the empty state, and
    // once any post exists neither appears.
    if (!loading.value && posts.value.isEmpty()) item(key = "__empty") { emptyState() }
    items(
        posts.value,
        key = MomentIdSelector,
    ) { p ->
        PostRow(
            post = p,
            mine = vm.isMine(p),
            liked = vm.likedByMe(p),
            menuOpen = menuFor.value == p.id,
            myUserID = vm.myUserID,
            onToggleMenu = ToggleMenu(p, menuFor),
            onLike = { menuFor.value = null; vm.like(p) },
            onComment = { menuFor.value = null; commentFor.value = p to "" },
            onReply = { replyTo -> commentFor.value = p to replyTo },
            onDeleteComment = { cid -> deleteCommentFor.value = p to cid },
            onDelete = { deleteFor.value = p },
            onOpenImage = { previewImage.value = it },
            onOpenVideo = { previewVideo.value = it },
            onOpenUser = { profileFor.value = p },
        )
    }
    // The footer exists only while hasMore is true, so no further page is requested once it turns
    // false.
    if (hasMore.value) {
        item(key = "__more") {
            // The effect starts when the footer is composed and restarts only when the post count
            // changes, for example from 20 to 40 after a page arrives; while the count stays the
            // same it does not run again.
            LaunchedEffect(posts.value.size, block = loadMoreEffect(vm))
            androidx.compose.foundation.layout.Box(
                Modifier.fillMaxWidth().padding(vertical = 10.dp),
                contentAlignment = androidx.compose.ui.Alignment.Center,
            ) {
                // While a page is loading, a spinner replaces the tappable label, so the retry
                // click is unavailable until loadingMore turns false.
                if (loadingMore.value) CircularProgressIndicator(
                    modifier = Modifier.size(22.dp), color = wcBlue, strokeWidth = 2.dp)
                else Text(
                    text = L10n.tr("加载更多", "Load more", "載入更多"),
                    color = wcBlue,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .clip(RoundedCornerShape(14.dp))
                        .clickable(onClick = LoadMoreRetry(vm))
                        .padding(horizontal = 14.dp, vertical = 6.dp),
                )
            }
        }
    }
}
