/*
 * Builds the body of a comment or reply dialog inside a caller's column: a title, a text field and
 * a Cancel/Send row. The typed text lives in the caller-owned textState, which the field writes
 * through CommentTextChangeHandler and the Send button reads through CommentSendAction at click
 * time. Cancel only calls onClose. Send only calls onSend, so clearing the text or closing the
 * dialog after sending is left to the caller.
 */
package com.taltetro.app.ui.moments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

@Composable
internal fun ColumnScope.CommentDialogContent(
    replyTo: String?,
    textState: MutableState<String>,
    onClose: () -> Unit,
    onSend: (String) -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(18.dp)) {
        // A null, empty or whitespace-only replyTo shows the plain comment title; otherwise the
        // name is inserted, so replyTo "Ann" gives "Reply Ann".
        Text(
            if (replyTo.isNullOrBlank()) L10n.tr("评论", "Comments", "留言") else L10n.tr("回复 $replyTo", "Reply $replyTo", "回覆 $replyTo"),
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp)
        )
        // Reading textState.value here makes this composable recompose on each keystroke, so the
        // field shows the latest text.
        val text = textState.value
        // The handler is remembered without keys, so one instance, bound to the textState seen on
        // first composition, is reused on every recomposition.
        OutlinedTextField(
            value = text,
            onValueChange = remember { CommentTextChangeHandler(textState) },
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            placeholder = @Composable { Text(L10n.tr("写下你的点评或回复…", "Write your comment or reply...", "寫下你的留言或回覆…")) },
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = EColors.surface.copy(alpha = 0.7f),
                unfocusedContainerColor = EColors.surface.copy(alpha = 0.55f),
                focusedBorderColor = EColors.brand.copy(alpha = 0.55f),
                unfocusedBorderColor = EColors.line
            )
        )
        Row(Modifier.padding(top = 12.dp)) {
            // The weighted spacer takes the free width, pushing Cancel and Send to the right edge.
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onClose) { Text(L10n.tr("取消", "Cancel", "取消")) }
            // The action reads textState when clicked, so it sends the current text, untrimmed. A
            // new action is built when onSend changes. Whitespace-only text such as "  " keeps the
            // button disabled.
            Button(onClick = remember(onSend) { CommentSendAction(onSend, textState) }, enabled = textState.value.isNotBlank()) { Text(L10n.tr("发送", "Send", "發送")) }
        }
    }
}
