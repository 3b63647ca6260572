/*
 * Renders one thread comment as a row, with a delete action shown only to its author. A tap on
 * delete launches threadDelete in the caller's coroutine scope. On success it passes the shared
 * comments state and the onCount callback to reloadComments; on failure it shows a toast.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.ui.common.Avatar
import com.taltetro.app.ui.theme.EColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes the whole items list plus index i rather than the comment itself; the scope, bridge, token
 * and thread ID serve only the delete path.
 */
@Composable
internal fun CommentItemContent(
    items: List<Any?>,
    myUserID: String,
    coroutineScope: CoroutineScope,
    bridge: BridgeApi,
    imToken: String,
    threadID: String,
    onCount: (Int) -> Unit,
    comments: MutableState<List<BridgeApi.ThreadComment>?>,
    context: Context,
    lazyScope: LazyItemScope,
    i: Int,
) {
    // Precondition: i is in range and items[i] is a ThreadComment, since any other element type
    // makes this cast throw.
    val c = items[i] as BridgeApi.ThreadComment
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Avatar(name = c.nickname, faceURL = c.faceURL, size = 28.dp)
        Spacer(Modifier.width(8.dp))
        // weight(1f) takes the width left after the avatar and spacer, which pushes the delete
        // label to the row's end.
        Column(Modifier.weight(1f)) {
            Text(
                c.nickname.ifBlank { c.userID },
                color = EColors.inkSoft,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(c.text, style = MaterialTheme.typography.bodyMedium)
        }
        // Only the comment's author gets a delete action.
        if (c.userID == myUserID) {
            Text(
                L10n.tr("删除", "Delete"),
                color = EColors.danger,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier
                    .clickable {
                        coroutineScope.launch {
                            // runCatching sends an exception thrown by threadDelete to the failure
                            // branch instead of letting it escape the launched coroutine.
                            runCatching {
                                bridge.threadDelete(imToken, myUserID, c.id)
                            }.onSuccess {
                                // The list reloads only after a delete succeeds, so a failed call
                                // leaves the shown comments as they were.
                                reloadComments(
                                    coroutineScope, bridge, imToken, myUserID, threadID, onCount = onCount, commentsState = comments,
                                )
                            }.onFailure {
                                Toast.makeText(
                                    context, L10n.t("deleteFail") + ": " + it.message,
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                        }
                    }
                    .padding(4.dp),
            )
        }
    }
}
