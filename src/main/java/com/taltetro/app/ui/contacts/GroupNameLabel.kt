/*
 * Composable label that reads the shared isChannel state and shows either a channel-name or a
 * group-name caption through L10n.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n

internal class GroupNameLabel(
    private val isChannel: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        Text(if (isChannel.value) L10n.tr("频道名称", "Channel name") else L10n.tr("群名称", "Group name"))
    }
}
