/* Stand-in for the OpenIM Android SDK's group manager: groups, members, roles and mutes on ImServer. */
package io.openim.android.sdk.manager

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.SetGroupMemberInfo
import io.openim.android.sdk.server.ImServer

class GroupManager internal constructor(private val client: OpenIMClient) {
    fun createGroup(memberUserIDs: List<String>, adminUserIDs: List<String>, groupInfo: GroupInfo, ownerUserID: String, callback: OnBase<GroupInfo>) =
        client.call(callback) { ImServer.createGroup(it, memberUserIDs, adminUserIDs, groupInfo, ownerUserID) }

    fun getGroupsInfo(callback: OnBase<List<GroupInfo>>, groupIDs: List<String>) = client.call(callback) { ImServer.groupsInfo(groupIDs) }

    fun getJoinedGroupList(callback: OnBase<List<GroupInfo>>) = client.call(callback) { ImServer.joinedGroups(it) }

    /** filter 0 all, 1 the owner, 2 admins, 3 ordinary members. */
    fun getGroupMemberList(callback: OnBase<List<GroupMembersInfo>>, groupID: String, filter: Int, offset: Int, count: Int) =
        client.call(callback) { ImServer.groupMembers(groupID, filter, offset, count) }

    fun getSpecifiedGroupMembersInfo(callback: OnBase<List<GroupMembersInfo>>, groupID: String, userIDs: List<String>) =
        client.call(callback) { ImServer.groupMembersInfo(groupID, userIDs) }

    /** Which of [userIDs] are in the group. */
    fun getUsersInGroup(callback: OnBase<List<String>>, groupID: String, userIDs: List<String>) =
        client.call(callback) { ImServer.usersInGroup(groupID, userIDs) }

    /** Changes the fields of [groupInfo] that are set (name, notification, introduction, face, ex). */
    fun setGroupInfo(groupInfo: GroupInfo, callback: OnBase<String>) = client.call(callback) { ImServer.setGroupInfo(it, groupInfo); "" }

    fun inviteUserToGroup(callback: OnBase<String>, groupID: String, userIDs: List<String>, reason: String) =
        client.call(callback) { ImServer.invite(it, groupID, userIDs); "" }

    fun kickGroupMember(callback: OnBase<String>, groupID: String, userIDs: List<String>, reason: String) =
        client.call(callback) { ImServer.kickMembers(it, groupID, userIDs); "" }

    fun transferGroupOwner(callback: OnBase<String>, groupID: String, newOwnerUserID: String) =
        client.call(callback) { ImServer.transferOwner(it, groupID, newOwnerUserID); "" }

    fun dismissGroup(callback: OnBase<String>, groupID: String) = client.call(callback) { ImServer.dismiss(it, groupID); "" }

    fun quitGroup(callback: OnBase<String>, groupID: String) = client.call(callback) { ImServer.quit(it, groupID); "" }

    /** Joins at once, whatever the source. */
    fun joinGroup(callback: OnBase<String>, groupID: String, reqMsg: String, joinSource: Int) =
        client.call(callback) { ImServer.joinGroup(it, groupID); "" }

    /** Mutes the member for [mutedSeconds]; 0 lifts the mute. */
    fun changeGroupMemberMute(callback: OnBase<String>, groupID: String, userID: String, mutedSeconds: Long) =
        client.call(callback) { ImServer.muteMember(it, groupID, userID, mutedSeconds); "" }

    fun setGroupMemberInfo(info: SetGroupMemberInfo, callback: OnBase<String>) = client.call(callback) { ImServer.setMemberInfo(it, info); "" }

    /** A muted group (status 3) lets only admins and the owner speak. */
    fun changeGroupMute(callback: OnBase<String>, groupID: String, mute: Boolean) =
        client.call(callback) { ImServer.muteGroup(it, groupID, mute); "" }
}
