/*
 * Shows the mute menu label: the localized unmute text when muted is true, else the mute text.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.taltetro.app.core.L10n

internal class ConversationRowMuteLabel(private val muted: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(if (muted) L10n.tr("开启提醒", "Unmute") else L10n.tr("免打扰", "Mute"))
    }
}
