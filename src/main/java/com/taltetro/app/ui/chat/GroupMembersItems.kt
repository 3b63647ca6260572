/*
 * Emits one lazy-list item per group member. The same members list feeds the key mapper, the
 * content-type mapper and each row's content, so indices line up across all three.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Builds the group members list inside the group panel's LazyColumn. */
internal class GroupMembersItems(
    private val members: List<io.openim.android.sdk.models.GroupMembersInfo>,
    private val myUserID: String,
    private val isOwner: Boolean,
    private val isAdmin: Boolean,
    private val memberMenuFor: MutableState<String?>,
    private val onMemberClick: (io.openim.android.sdk.models.GroupMembersInfo) -> Unit,
    private val vm: ChatViewModel,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // Count equals members.size, so an empty member list adds no rows.
        scope.items(
            count = members.size,
            key = GroupMemberKeyMapper({ MemberUserIdMapper(it as io.openim.android.sdk.models.GroupMembersInfo) }, members),
            contentType = GroupMemberContentTypeMapper(GroupMemberNullContentType(), members),
        ) {
            // Each row receives its item scope and index. All rows share one memberMenuFor state,
            // which holds a single value.
            GroupMemberItemContent(
                members,
                myUserID,
                isOwner,
                isAdmin,
                memberMenuFor,
                onMemberClick,
                vm,
            ).invoke(this, it)
        }
    }
}
