/*
 * Zero-argument click adapter that forwards one fixed group member to the supplied callback.
 */
package com.taltetro.app.ui.chat

import io.openim.android.sdk.models.GroupMembersInfo

internal class MemberClick(
    private val onMemberClick: (GroupMembersInfo) -> Unit,
    private val member: GroupMembersInfo,
) : () -> Unit {
    override fun invoke() {
        onMemberClick(member)
    }
}
