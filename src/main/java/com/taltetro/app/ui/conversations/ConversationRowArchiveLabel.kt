/*
 * Shows the archive menu label, picking the localized unarchive text when isArchived is true and
 * the archive text otherwise.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.taltetro.app.core.L10n

internal class ConversationRowArchiveLabel(private val isArchived: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(if (isArchived) L10n.tr("取消归档", "Unarchive") else L10n.tr("归档", "Archive"))
    }
}
