/*
 * Calls IM.muteMember for the chosen member with a fixed value of 600. The class is a no-argument
 * function object bound to a view model, a menu state and that member.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.GroupMembersInfo

/**
 * 群成员菜单中的管理操作：先将 memberMenuFor 置 null 收起菜单，
 * 再通过 groupAction 调 IM。
 */
internal class MuteMemberAction(
    private val vm: ChatViewModel,
    private val memberMenuFor: MutableState<String?>,
    private val member: GroupMembersInfo,
) : () -> Unit {
    override fun invoke() {
        // The third argument, 10 * 60L, evaluates to the Long 600. UnmuteMemberAction makes this
        // same call with 0L instead.
        memberMenuFor.value = null; vm.groupAction { s ->
            IM.muteMember(
                s,
                member.userID,
                10 * 60L
            )
        }
    }
}
