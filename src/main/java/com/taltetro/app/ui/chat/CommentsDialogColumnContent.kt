package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.ui.theme.EColors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Comment sheet body for one thread. The comment list, draft text and busy flag are owned by the
 * caller and passed in as state, so they survive recomposition of this content.
 */
private class CommentsDialogColumnContent(
    private val commentsState: MutableState<List<BridgeApi.ThreadComment>>,
    private val myUserID: String,
    private val scope: CoroutineScope,
    private val bridge: BridgeApi,
    private val imToken: String,
    private val threadID: String,
    private val onCount: (Int) -> Unit,
    private val context: Context,
    private val textState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val onClose: () -> Unit,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        // The title shows the count in brackets only when the list is non-null.
                        // With 3 comments it reads "💬 评论（3）"; with a null list it shows no count.
                        val comments = commentsDialogCommentList(commentsState)
                        Text(
                            "💬 评论${if (comments == null) "" else "（${comments.size}）"}",
                            style = MaterialTheme.typography.titleMedium
                        )

                        LazyColumn(
                            modifier = Modifier.height(280.dp).padding(top = 8.dp)
                        ) {
                            // Each key is the comment id. When an id is blank, the key falls back
                            // to "c_" plus the position, for example "c_4", so it is never empty.
                            // That fallback key changes whenever rows above it are removed.
                            items(
                                count = comments.size,
                                key = { idx -> comments.get(idx).id.ifBlank { "c_$idx" } }
                            ) { idx ->
                                val c = comments.get(idx)
                                FavoriteCommentRow(
                                    c = c,
                                    isMine = c.userID == myUserID,
                                    onDelete = {
                                        // Optimistic删除 + 后台同步
                                        commentsState.value = commentsState.value.filterNot { it.id == c.id }
                                        onCount(commentsState.value.size)
                                        scope.launch {
                                            // If the delete fails, only a toast is shown. The
                                            // removed comment is not put back, so the local list
                                            // can show fewer comments than the server holds.
                                            runCatching { bridge.deleteComment(imToken, c.id) }
                                                .onFailure { e -> Toast.makeText(context, "删除失败: ${e.message}", Toast.LENGTH_SHORT).show() }
                                        }
                                    }
                                )
                                HorizontalDivider(modifier = Modifier.padding(vertical = 2.dp), color = EColors.line)
                            }
                        }

                        Row(modifier = Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                            // The draft is read from and written to textState, so it survives
                            // recomposition. It shows at most two lines.
                            OutlinedTextField(
                                value = commentsDialogText(textState),
                                onValueChange = CommentsDialogTextChange(textState),
                                modifier = Modifier.weight(1f),
                                placeholder = { Text("写评论…") },
                                maxLines = 2
                            )
                            // Send is enabled only when the draft holds non-whitespace text and no
                            // send is in progress. The busy flag blocks a second tap from posting
                            // the same text twice.
                            val canSend = commentsDialogText(textState).isNotBlank() && !commentsDialogBusy(busyState)
                            // CommentsDialogSend receives the same state objects as this view, so
                            // its updates to the list, draft and busy flag appear here.
                            IconButton(
                                onClick = CommentsDialogSend(
                                    scope = scope,
                                    busyState = busyState,
                                    bridge = bridge,
                                    imToken = imToken,
                                    myUserID = myUserID,
                                    threadID = threadID,
                                    textState = textState,
                                    onCount = onCount,
                                    commentsState = commentsState,
                                    context = context
                                ),
                                enabled = canSend
                            ) {
                                Icon(Icons.AutoMirrored.Rounded.Send, contentDescription = "发送", tint = EColors.brand)
                            }
                        }

                        // The spacer takes all the free width, which pushes the close label to the
                        // right edge.
                        Row {
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                L10n.tr("关闭", "Close"),
                                color = EColors.brand,
                                modifier = Modifier.clickable { onClose() }.padding(6.dp)
                            )
                        }
                    }
    }
}
