/*
 * Changes the chosen member's role through IM.setMemberRole, using role value 60. The class is a
 * no-argument function object bound to the view model, the menu state and the member.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.GroupMembersInfo

/**
 * 群成员菜单中的管理操作：先将 memberMenuFor 置 null 收起菜单，
 * 再通过 groupAction 调 IM。
 */
internal class SetAdminAction(
    private val vm: ChatViewModel,
    private val memberMenuFor: MutableState<String?>,
    private val member: GroupMembersInfo,
) : () -> Unit {
    override fun invoke() {
        // The role value 60 is the only difference from SetMemberAction, which sends 20 through
        // this same call.
        memberMenuFor.value = null; vm.groupAction { s ->
            IM.setMemberRole(
                s,
                member.userID,
                60
            )
        }
    }
}
