/*
 * Starts renaming by filling the draft with the current group name, or empty text when groupInfo
 * is null, then turning renaming mode on.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

import io.openim.android.sdk.models.GroupInfo

internal class ResetRenameDraftAction(
    private val groupInfo: GroupInfo?,
    private val nameDraft: MutableState<String>,
    private val renaming: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        nameDraft.value = groupInfo?.groupName.orEmpty()
        renaming.value = true
    }
}
