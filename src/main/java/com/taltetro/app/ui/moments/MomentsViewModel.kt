/*
 * Backs a moments feed screen by exposing the feed, paging flags, staged media URLs, a busy flag
 * and a pending message as StateFlows for the UI to observe. Each network call runs in
 * viewModelScope through BridgeApi or IM and is wrapped in runCatching, so a failure becomes toast
 * text rather than a thrown exception. The first page loads from init, and loadMore pages backward
 * from the last post's createdAt. Media is uploaded into uploadedImages before publish sends it
 * with the text and clears the list.
 */
package com.taltetro.app.ui.moments

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MomentsViewModel(
    val myUserID: String,
    val imToken: String,
) : ViewModel() {

    private val bridge = BridgeApi()

    private val _posts = MutableStateFlow<List<BridgeApi.MomentPost>>(emptyList())
    val posts: StateFlow<List<BridgeApi.MomentPost>> = _posts

    private val _hasMore = MutableStateFlow(false)
    val hasMore: StateFlow<Boolean> = _hasMore

    /**
     * Starts true because init refreshes at once, and is cleared after that first fetch whether it
     * succeeds or fails.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing

    private val _loadingMore = MutableStateFlow(false)
    val loadingMore: StateFlow<Boolean> = _loadingMore

    private val _uploadedImages = MutableStateFlow<List<String>>(emptyList())
    val uploadedImages: StateFlow<List<String>> = _uploadedImages

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy

    /**
     * A StateFlow does not re-emit an equal value, so the UI should call clearToast after showing
     * a message, or a repeat of the same error goes unseen.
     */
    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast

    init {
        refresh()
    }

    /**
     * pull only decides whether the refreshing spinner shows. Either way, the first page replaces
     * the whole list, so pages added by loadMore are dropped.
     */
    fun refresh(pull: Boolean = false) {
        viewModelScope.launch {
            if (pull) _refreshing.value = true
            runCatching { bridge.momentsFeed(imToken = imToken, userID = myUserID) }
                .onSuccess { resp ->
                    _posts.value = resp.posts
                    _hasMore.value = resp.hasMore
                }
                .onFailure { _toast.value = it.message }
            // Both flags are reset on success and on failure, so a failed fetch cannot leave a
            // spinner running.
            _loading.value = false
            _refreshing.value = false
        }
    }

    fun loadMore() {
        // Skips the call while a page request is running or after the server has reported no
        // further posts.
        if (_loadingMore.value || !_hasMore.value) return
        // An empty feed has no cursor, so nothing is requested.
        val cursor = _posts.value.lastOrNull()?.createdAt ?: return
        viewModelScope.launch {
            _loadingMore.value = true
            runCatching { bridge.momentsFeed(imToken = imToken, userID = myUserID, before = cursor) }
                .onSuccess { resp ->
                    val existing = _posts.value.map { it.id }.toHashSet()
                    _posts.value = _posts.value + resp.posts.filterNot { it.id in existing }
                    _hasMore.value = resp.hasMore
                }
                .onFailure { _toast.value = it.message }
            _loadingMore.value = false
        }
    }

    /// 上传动态图/视频(最多9个、单个≤200MB)
    fun attachMedia(ctx: Context, uris: List<Uri>) {
        if (uris.isEmpty()) return
        viewModelScope.launch {
            _busy.value = true
            for (uri in uris) {
                // The limit counts URLs already staged. With 7 staged and 4 picked, two files
                // upload, then the toast shows and the loop stops.
                if (_uploadedImages.value.size >= 9) {
                    _toast.value = L10n.tr("最多 9 个图片/视频", "Up to 9 photos/videos", "最多 9 個相片/影片")
                    break
                }
                runCatching {
                    // An unknown MIME type falls through as an image.
                    val mime = ctx.contentResolver.getType(uri) ?: ""
                    val isVideo = mime.startsWith("video/")
                    val f = Media.copyToCache(ctx, uri, "moment")
                    // 200 MiB is 209,715,200 bytes. The oversized cached copy is deleted before
                    // throwing, so only this file fails and the loop goes on.
                    if (f.length() > 200L * 1024 * 1024) {
                        f.delete()
                        throw RuntimeException(L10n.tr("文件超过 200MB", "File exceeds 200MB", "檔案超過 200MB"))
                    }
                    val ext = if (isVideo) {
                        val e = f.extension.lowercase()
                        // A video whose extension is not in this set is named mp4. An image with a
                        // blank extension becomes jpg.
                        if (e in setOf("mp4", "webm", "mov", "m4v")) e else "mp4"
                    } else f.extension.ifBlank { "jpg" }
                    // The upload name is the current millisecond count followed by a random number
                    // from 1000 to 9999.
                    val name = "m${System.currentTimeMillis()}${(1000..9999).random()}.$ext"
                    IM.uploadFile(f.absolutePath, name)
                }
                    .onSuccess { url ->
                        _uploadedImages.value = _uploadedImages.value + url.replaceFirst("http://", "https://")
                    }
                    .onFailure {
                        // A failed file only sets the toast, and the remaining URIs are still
                        // tried.
                        _toast.value = L10n.tr("上传失败: ${it.message}", "Upload failed: ${it.message}", "上載失敗: ${it.message}")
                    }
            }
            _busy.value = false
        }
    }

    fun removeImage(url: String) {
        // Removes only the first entry equal to url.
        _uploadedImages.value = _uploadedImages.value - url
    }

    fun publish(content: String, onDone: () -> Unit) {
        // The staged list is read before the coroutine starts, so media staged during publishing
        // is not sent and is then cleared on success.
        val images = _uploadedImages.value
        if (content.isBlank() && images.isEmpty()) return
        viewModelScope.launch {
            _busy.value = true
            runCatching {
                bridge.momentsCreate(imToken = imToken, userID = myUserID, content = content.trim(), images = images)
            }
                .onSuccess {
                    _uploadedImages.value = emptyList()
                    // refresh launches its own coroutine, so onDone runs before the new feed
                    // arrives.
                    refresh()
                    onDone()
                }
                .onFailure { _toast.value = it.message }
            _busy.value = false
        }
    }

    /**
     * The server returns the updated post, which replaces the held post with the same id. If no
     * post matches, the list is unchanged.
     */
    fun like(post: BridgeApi.MomentPost) {
        viewModelScope.launch {
            runCatching { bridge.momentsLike(imToken = imToken, userID = myUserID, postID = post.id) }
                .onSuccess { updated ->
                    _posts.value = _posts.value.map { if (it.id == updated.id) updated else it }
                }
                .onFailure { _toast.value = it.message }
        }
    }

    fun comment(post: BridgeApi.MomentPost, text: String) {
        if (text.isBlank()) return
        viewModelScope.launch {
            runCatching {
                bridge.momentsComment(imToken = imToken, userID = myUserID, postID = post.id, text = text.trim())
            }
                .onSuccess { updated ->
                    _posts.value = _posts.value.map { if (it.id == updated.id) updated else it }
                }
                .onFailure { _toast.value = it.message }
        }
    }

    fun deleteComment(post: BridgeApi.MomentPost, commentID: String) {
        viewModelScope.launch {
            runCatching { bridge.momentsCommentDelete(imToken = imToken, userID = myUserID, postID = post.id, commentID = commentID) }
                .onSuccess { updated ->
                    _posts.value = _posts.value.map { if (it.id == updated.id) updated else it }
                }
                .onFailure { _toast.value = it.message }
        }
    }

    fun delete(post: BridgeApi.MomentPost) {
        viewModelScope.launch {
            runCatching { bridge.momentsDelete(imToken = imToken, userID = myUserID, postID = post.id) }
                .onSuccess {
                    // The post is removed locally only after the server confirms the delete.
                    _posts.value = _posts.value.filterNot { it.id == post.id }
                }
                .onFailure { _toast.value = it.message }
        }
    }

    fun isMine(post: BridgeApi.MomentPost): Boolean = post.userID == myUserID

    /**
     * Checks only the likes held locally, which like, comment and refresh keep current.
     */
    fun likedByMe(post: BridgeApi.MomentPost): Boolean = post.likes.any { it.userID == myUserID }

    fun clearToast() {
        _toast.value = null
    }
}
