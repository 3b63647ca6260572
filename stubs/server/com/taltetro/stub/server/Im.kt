// Part of the stand-in for the app's HTTP backends (see BackendServer): what the bridge reads from and
// does on the IM server, here the OpenIM stand-in's in-process ImServer.
package com.taltetro.stub.server

import io.openim.android.sdk.server.ImServer

internal object Im {
    class Group(val name: String, val faceURL: String, val intro: String, val memberCount: Int)

    fun register(userID: String, nickname: String) = ImServer.register(userID, nickname)

    private fun info(userID: String) = ImServer.publicInfo(listOf(userID)).firstOrNull()
    fun nickname(userID: String): String = info(userID)?.nickname ?: ""
    fun faceURL(userID: String): String = info(userID)?.faceURL ?: ""

    fun friends(userID: String): Set<String> = runCatching { ImServer.friendList(userID).map { it.userID }.toSet() }.getOrDefault(emptySet())

    /** [userID]'s role level in [groupID], or null when not a member (or no such group). */
    fun role(groupID: String, userID: String): Int? =
        runCatching { ImServer.groupMembersInfo(groupID, listOf(userID)).firstOrNull()?.roleLevel }.getOrNull()

    fun isAdmin(groupID: String, userID: String): Boolean = (role(groupID, userID) ?: 0) >= ImServer.ROLE_ADMIN

    /** A group that exists and is not dismissed. */
    fun group(groupID: String): Group? = ImServer.groupsInfo(listOf(groupID)).firstOrNull { it.status != ImServer.GROUP_DISMISSED }
        ?.let { Group(it.groupName.orEmpty(), it.faceURL.orEmpty(), it.introduction.orEmpty(), it.memberCount) }

    fun addMember(groupID: String, by: String, userID: String) = ImServer.invite(by, groupID, listOf(userID))
    fun removeMember(groupID: String, by: String, userID: String) = ImServer.kickMembers(by, groupID, listOf(userID))

    /** [userID] joins [groupID] by an invite code: the group's owner lets them in. */
    fun join(groupID: String, userID: String) {
        val owner = ImServer.groupMembers(groupID, 1, 0, 1).first().userID
        ImServer.invite(owner, groupID, listOf(userID))
    }

    fun sendText(from: String, recvID: String, groupID: String, text: String) {
        val client = ImServer.clientFor(from)
        ImServer.send(client, client.messageManager.createTextMessage(text), recvID.ifEmpty { null }, groupID.ifEmpty { null }) {}
    }

    /** Burns the view-once message [seq] of [conversationID] that [userID] has seen: its media file and their copy go. */
    fun burn(userID: String, conversationID: String, seq: Long) {
        val m = ImServer.history(userID, conversationID, null, Int.MAX_VALUE).messageList.orEmpty().firstOrNull { it.seq == seq }
            ?: throw Fail(404, "message not found")
        Regex("/files/([^\"?#]+)").find(m.customElem?.data.orEmpty())?.let { ImServer.file(it.groupValues[1])?.delete() }
        ImServer.deleteMessage(userID, conversationID, m.clientMsgID)
    }
}
