/* Stand-in for the OpenIM Android SDK's friendship manager: friends, friend requests and the blacklist on ImServer. */
package io.openim.android.sdk.manager

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnFriendshipListener
import io.openim.android.sdk.models.FriendApplicationInfo
import io.openim.android.sdk.models.UserInfo
import io.openim.android.sdk.server.ImServer

class FriendshipManager internal constructor(private val client: OpenIMClient) {
    fun setOnFriendshipListener(listener: OnFriendshipListener) { client.friendListener = listener }

    fun getFriendList(callback: OnBase<List<UserInfo>>) = client.call(callback) { ImServer.friendList(it) }

    /** The requests to this user that wait for an answer. */
    fun getRecvFriendApplicationList(callback: OnBase<List<FriendApplicationInfo>>) = client.call(callback) { ImServer.friendRequests(it) }

    fun addFriend(callback: OnBase<String>, userID: String, reqMsg: String) = client.call(callback) { ImServer.addFriend(it, userID, reqMsg); "" }

    fun acceptFriendApplication(callback: OnBase<String>, userID: String, handleMsg: String) =
        client.call(callback) { ImServer.answerFriend(it, userID, true, handleMsg); "" }

    fun refuseFriendApplication(callback: OnBase<String>, userID: String, handleMsg: String) =
        client.call(callback) { ImServer.answerFriend(it, userID, false, handleMsg); "" }

    fun deleteFriend(callback: OnBase<String>, userID: String) = client.call(callback) { ImServer.deleteFriend(it, userID); "" }

    fun addBlacklist(callback: OnBase<String>, userID: String) = client.call(callback) { ImServer.block(it, userID); "" }

    fun removeBlacklist(callback: OnBase<String>, userID: String) = client.call(callback) { ImServer.unblock(it, userID); "" }

    fun getBlacklist(callback: OnBase<List<UserInfo>>) = client.call(callback) { ImServer.blockList(it) }
}
