/*
 * Confirms a group rename. It always leaves renaming mode, but it calls renameGroup and shows a
 * toast only for a non-empty draft that differs from the current name.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n

import io.openim.android.sdk.models.GroupInfo

internal class RenameGroupAction(
    private val groupInfo: GroupInfo?,
    private val vm: ChatViewModel,
    private val context: Context,
    private val renaming: MutableState<Boolean>,
    private val nameDraft: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        renaming.value = false
        val desired = nameDraft.value.trim()
        // The check uses trimmed text: a draft of " Team " against the name "Team" is skipped. A
        // null groupInfo makes any non-empty draft count as new.
        if (desired.isNotEmpty() && desired != groupInfo?.groupName) {
            vm.renameGroup(nameDraft.value)
            Toast.makeText(context, L10n.tr("已修改群名", "Group renamed"), Toast.LENGTH_SHORT).show()
        }
    }
}
