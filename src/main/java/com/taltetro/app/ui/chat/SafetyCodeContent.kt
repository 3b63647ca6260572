/*
 * Lays out a dialog body that shows a safety code under a lock icon, followed by a localized
 * explanation and a close action. The code string is displayed as given. The caller owns the
 * nullable state, and setting it to null from the close text is the only way this content
 * dismisses itself.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

@Composable
internal fun SafetyCodeContent(code: String, safetyCodeText: MutableState<String?>) {
    Column(Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // A null content description leaves the icon unlabelled for accessibility services.
        Icon(Icons.Filled.Lock, null, Modifier.size(28.dp), tint = EColors.brand)
        Spacer(Modifier.height(8.dp))
        // Each tr call passes the Chinese string first and its English counterpart second.
        Text(L10n.tr("安全码", "Safety code"), style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(10.dp))
        // The code is shown unformatted in the larger headline style, so any grouping must already
        // be in the string.
        Text(
            code,
            style = MaterialTheme.typography.headlineSmall,
            color = EColors.brandDark
        )
        Spacer(Modifier.height(10.dp))
        Text(
            L10n.tr(
                "与对方核对此码，双方一致说明没有中间人。密聊为端到端加密，服务器只保存密文，无法阅读内容。",
                "Compare this code with the other side; if both match there is no man-in-the-middle. Secret chats are end-to-end encrypted and the server stores only ciphertext."
            ),
            style = MaterialTheme.typography.bodyMedium,
            color = EColors.inkSoft
        )
        Spacer(Modifier.height(12.dp))
        // Clearing the code text closes the dialog
        Text(L10n.tr("关闭", "Close"),
            modifier = Modifier.clickable { safetyCodeText.value = null }.padding(6.dp),
            color = EColors.brand)
    }
}
