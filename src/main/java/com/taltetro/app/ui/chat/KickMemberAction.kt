/*
 * Kicks the chosen member through IM.kickMember. The class is itself a no-argument function, so an
 * instance can be passed wherever a () -> Unit click handler is expected.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.GroupMembersInfo

/**
 * 群成员菜单中的管理操作：先将 memberMenuFor 置 null 收起菜单，
 * 再通过 groupAction 调 IM。
 */
internal class KickMemberAction(
    private val vm: ChatViewModel,
    private val memberMenuFor: MutableState<String?>,
    private val member: GroupMembersInfo,
) : () -> Unit {
    /**
     * memberMenuFor is cleared before groupAction is called, and the lambda only forwards s and
     * member.userID.
     */
    override fun invoke() {
        memberMenuFor.value = null; vm.groupAction { s -> IM.kickMember(s, member.userID) }
    }
}
