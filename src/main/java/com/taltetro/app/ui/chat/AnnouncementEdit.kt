/*
 * Starts announcement editing with a draft seeded from the group's current notification.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import io.openim.android.sdk.models.GroupInfo

/** Lambda capturing draft, editing and groupInfo. */
internal class AnnouncementEdit(
    private val groupInfo: GroupInfo?,
    private val draft: MutableState<String>,
    private val editing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A null group or null notification resets the draft to empty, discarding any earlier
        // text.
        draft.value = groupInfo?.notification ?: ""
        editing.value = true
    }
}
