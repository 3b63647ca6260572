/*
 * Renders the body of a thread's comments dialog: a titled count, a scrollable comment list, an
 * input row with a send button, and a Close link. The class only holds state and services supplied
 * by the caller. invoke hands the same comments state, scope, bridge, token, thread ID, count
 * callback and context both to the list content and to the submit action, so listing and sending
 * work on one comment list. The typed text lives in textState, and busyState gates sending; the
 * caller owns both.
 */
package com.taltetro.app.ui.chat

import android.content.Context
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

/**
 * Nothing here is created or remembered. All state and callbacks arrive through the constructor,
 * so input and loaded comments persist only as long as the caller's states do.
 */
internal class CommentsDialogColumnContent(
    private val commentsState: MutableState<List<BridgeApi.ThreadComment>?>,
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
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        val comments = commentsDialogCommentList(commentsState)
                        // The count suffix appears only once the list is loaded. A null list gives
                        // the bare title, while a list of 3 comments gives the title followed by
                        // （3）.
                        Text(
                            "💬 " + L10n.tr("评论", "Comments") + if (comments == null) "" else "（${comments.size}）",
                            style = MaterialTheme.typography.titleMedium
                        )

                        // A null list shows "loading", an empty one "no comments"; each row can delete
                        // its own comment and reload the list.
                        LazyColumn(
                            modifier = Modifier.height(280.dp).padding(top = 8.dp),
                            content = CommentsListContent(commentsState, myUserID, scope, bridge, imToken, threadID, onCount, context),
                        )

                        Row(modifier = Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                            // weight(1f) gives the field all the row width the send button leaves
                            // free. maxLines = 2 keeps long text from growing the row further.
                            OutlinedTextField(
                                value = commentsDialogText(textState),
                                onValueChange = CommentTextChanged(textState),
                                modifier = Modifier.weight(1f),
                                placeholder = { Text(L10n.tr("写评论…", "Write a comment…")) },
                                maxLines = 2
                            )
                            // Sending is allowed only for non-blank text while busyState is false.
                            // Whitespace such as "  " therefore leaves the button disabled, and so
                            // does a true busy flag.
                            val canSend = commentsDialogText(textState).isNotBlank() && !commentsDialogBusy(busyState)
                            IconButton(
                                onClick = SubmitComment(
                                    scope = scope,
                                    busyState = busyState,
                                    api = bridge,
                                    imToken = imToken,
                                    myUserId = myUserID,
                                    threadId = threadID,
                                    textState = textState,
                                    onCount = onCount,
                                    commentsState = commentsState,
                                    context = context
                                ),
                                enabled = canSend
                            ) {
                                Icon(Icons.AutoMirrored.Rounded.Send, contentDescription = L10n.tr("发送评论", "Send comment"), tint = EColors.brand)
                            }
                        }

                        Row {
                            // The weighted spacer takes up the free width, which pushes the Close
                            // label to the row's right end.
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
