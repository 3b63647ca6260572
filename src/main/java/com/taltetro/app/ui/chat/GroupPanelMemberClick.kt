package com.taltetro.app.ui.chat

import io.openim.android.sdk.models.GroupMembersInfo

/**
 * This default is used where member clicks should have no effect.
 */
internal object GroupPanelMemberClick : (GroupMembersInfo) -> Unit {
    override fun invoke(it: GroupMembersInfo) {
        // Default member click handler: does nothing
    }
}
