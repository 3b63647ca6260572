/*
 * Shows the pin menu label from the conversation's isPinned flag, choosing the unpin or pin pair
 * and passing both language variants to L10n.tr.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.taltetro.app.core.L10n
import io.openim.android.sdk.models.ConversationInfo

internal class ConversationRowPinLabel(private val c: ConversationInfo) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(L10n.tr(if (c.isPinned) "取消置顶" else "置顶", if (c.isPinned) "Unpin" else "Pin"))
    }
}
