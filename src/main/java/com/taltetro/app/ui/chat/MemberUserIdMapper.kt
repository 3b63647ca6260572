/*
 * Stateless function object that maps a group member to its user ID.
 */
package com.taltetro.app.ui.chat

import io.openim.android.sdk.models.GroupMembersInfo

internal object MemberUserIdMapper : (GroupMembersInfo) -> String {
    override fun invoke(it: GroupMembersInfo) = it.userID
}
