/*
 * Opens one member's action menu by storing their user ID in shared state; when manageable is
 * false the tap does nothing.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import io.openim.android.sdk.models.GroupMembersInfo

internal class MemberMenuOpen(
    private val manageable: Boolean,
    private val member: GroupMembersInfo,
        private val memberMenuFor: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        if (manageable) writeMemberMenuFor(memberMenuFor, member.userID)
    }
}
