/*
 * Shows a collapsible grid of a conversation's shared pictures, videos and files, newest first.
 * Opening the section runs a single message search, and the result is kept for as long as the
 * composable stays in composition. Each cell's tap reacts by type: a picture URL goes into preview
 * state that drives an image viewer; a video opens a dialog at once and fills it when the download
 * finishes; a file is downloaded in a coroutine. The viewer and the dialog sit outside the column,
 * so they are drawn whenever their state is set.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import com.taltetro.app.im.IM
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.launch
import java.io.File

/**
 * 会话的共享媒体（图片 / 视频 / 文件），最新的在前；图片点开预览，视频下载后播放，文件下载后打开。
 * [expanded] 是初始是否展开；展开时才去搜索。
 */
@Composable
internal fun SharedMediaSection(conversationID: String, expanded: Boolean) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The remember has no key, so expanded only sets the starting state; later changes to the
    // parameter are ignored.
    val open = remember { mutableStateOf(expanded) }
    // Null means the list is not loaded yet, which keeps "loading" apart from "loaded but empty".
    val items = remember { mutableStateOf<List<Message>?>(null) }
    val preview = remember { mutableStateOf<String?>(null) }
    val video = remember { mutableStateOf<File?>(null) }
    val videoOpen = remember { mutableStateOf(false) }
    val videoUrl = remember { mutableStateOf<String?>(null) }
    // The effect re-runs on every toggle, but the null check skips the search once a list exists,
    // so it is never refreshed. If the search fails, items stays null, the text still reads
    // loading, and closing then reopening the section retries it.
    LaunchedEffect(open.value) {
        if (open.value && items.value == null) runCatching {
            // Asks for up to 60 matches of the three content types. It flattens the messages out
            // of every result item and sorts them by sendTime, largest first.
            IM.searchMessages(conversationID = conversationID, types = listOf(102, 104, 105), count = 60)
                .searchResultItems.orEmpty().flatMap { it.messageList.orEmpty() }.sortedByDescending { it.sendTime }
        }.onSuccess { items.value = it }
    }
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().clickable { open.value = !open.value }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(L10n.tr("🖼 共享媒体", "🖼 Shared media"), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            Text(if (open.value) "▲" else "▼", color = EColors.inkSoft)
        }
        if (open.value) {
            val list = items.value
            // Non-empty lists are laid out four per row, so 10 items give rows of 4, 4 and 2.
            when {
                list == null -> Text(L10n.tr("加载中…", "Loading…"), color = EColors.inkSoft)
                list.isEmpty() -> Text(L10n.tr("还没有共享的媒体", "No shared media yet"), color = EColors.inkSoft)
                else -> list.chunked(4).forEach { row ->
                    Row(Modifier.padding(top = 4.dp)) {
                        row.forEach { m ->
                            val cell = Modifier.padding(end = 4.dp).size(64.dp).clip(RoundedCornerShape(6.dp))
                            when (m.contentType) {
                                102 -> {
                                    // The tap target prefers the source picture, while the
                                    // thumbnail prefers the snapshot. If both URLs are null, the
                                    // tap does nothing.
                                    val url = m.pictureElem?.sourcePicture?.url ?: m.pictureElem?.snapshotPicture?.url
                                    AsyncImage(
                                        model = m.pictureElem?.snapshotPicture?.url ?: url, contentDescription = L10n.tr("图片", "Photo"),
                                        contentScale = ContentScale.Crop,
                                        modifier = cell.background(EColors.surfaceLow).clickable { url?.let { setSharedMediaPreview(preview, it) } },
                                    )
                                }
                                104 -> Box(cell.background(Color.Black).clickable {
                                    // A video with no URL ignores the tap. Otherwise the dialog
                                    // opens at once with no file while the download runs.
                                    val url = m.videoElem?.videoUrl ?: return@clickable
                                    videoOpen.value = true
                                    // videoUrl marks the latest tap. A download that finishes for
                                    // an older tap, or after the dialog closed, is dropped, and
                                    // only the current URL's failure closes the dialog.
                                    videoUrl.value = url
                                    scope.launch {
                                        runCatching { Media.download(context, url) }
                                            .onSuccess { if (videoOpen.value && videoUrl.value == url) video.value = it }
                                            .onFailure { if (videoUrl.value == url) videoOpen.value = false }
                                    }
                                }, contentAlignment = Alignment.Center) {
                                    Icon(Icons.Filled.PlayCircle, L10n.tr("视频", "Video"), tint = Color.White)
                                }
                                else -> Box(cell.background(EColors.line).clickable {
                                    val elem = m.fileElem ?: return@clickable
                                    // A file cell with no element or no source URL ignores the
                                    // tap.
                                    val url = elem.sourceUrl ?: return@clickable
                                    scope.launch { sharedMediaDownload(context, url, elem) }
                                }, contentAlignment = Alignment.Center) {
                                    Icon(Icons.AutoMirrored.Filled.InsertDriveFile, m.fileElem?.fileName, tint = EColors.inkSoft)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    preview.value?.let { ZoomableImageViewer(it, SharedMediaClearPreview(preview)) }
    // Closing the dialog clears the file as well, so the next video starts with an empty dialog.
    if (videoOpen.value) VideoFileDialog(video.value) { videoOpen.value = false; video.value = null }
}
