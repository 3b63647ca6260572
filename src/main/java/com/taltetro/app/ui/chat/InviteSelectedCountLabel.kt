/*
 * Shows the invite label with the current count of selected IDs, picking one of three localized
 * strings through L10n.tr. It recomposes whenever the selected state changes.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n

internal class InviteSelectedCountLabel(
    private val selected: MutableState<Set<String>>,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(L10n.tr("邀请 (${selected.value.size})", "Invite (${selected.value.size})", "邀請 (${selected.value.size})"))
    }
}
