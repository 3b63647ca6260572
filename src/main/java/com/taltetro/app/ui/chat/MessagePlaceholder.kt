/*
 * Picks the message field's placeholder text from the editing and secret-mode states, using
 * localized strings.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.taltetro.app.core.L10n
import io.openim.android.sdk.models.Message

@Composable
internal fun MessagePlaceholder(editing: State<Message?>, secretMode: State<Boolean>) {
    // Editing is checked first, so editing in secret mode still shows the edit hint. The plain
    // hint appears only when both states are off.
    Text(
        if (editing.value != null) L10n.tr("编辑消息…", "Edit message…")
        else if (secretMode.value) L10n.tr("密聊消息（端到端加密）", "Secret message (E2EE)")
        else L10n.tr("发消息…", "Message…")
    )
}
