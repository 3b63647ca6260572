/*
 * Ends announcement editing and submits the draft through the view model.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Lambda capturing editing + draft. */
internal class AnnouncementSave(
    private val vm: ChatViewModel,
    private val editing: MutableState<Boolean>,
    private val draft: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        editing.value = false
        // The draft keeps its text after saving.
        vm.setAnnouncement(draft.value)
    }
}
