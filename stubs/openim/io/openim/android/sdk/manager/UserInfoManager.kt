/* Stand-in for the OpenIM Android SDK's user manager: self info, other users and online status on ImServer. */
package io.openim.android.sdk.manager

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnUserListener
import io.openim.android.sdk.models.PublicUserInfo
import io.openim.android.sdk.models.UserInfo
import io.openim.android.sdk.models.UserInfoReq
import io.openim.android.sdk.models.UsersOnlineStatus
import io.openim.android.sdk.server.ImServer

class UserInfoManager internal constructor(private val client: OpenIMClient) {
    fun setOnUserListener(listener: OnUserListener) { client.userListener = listener }

    fun getSelfUserInfo(callback: OnBase<UserInfo>) = client.call(callback) { ImServer.selfInfo(it) }

    fun setSelfInfo(callback: OnBase<String>, req: UserInfoReq) = client.call(callback) { ImServer.setSelfInfo(it, req); "" }

    fun getUsersInfo(callback: OnBase<List<PublicUserInfo>>, userIDs: List<String>) = client.call(callback) { ImServer.publicInfo(userIDs) }

    /** Answers the users' states now; later changes reach the OnUserListener. */
    fun subscribeUsersOnlineStatus(callback: OnBase<List<UsersOnlineStatus>>, userIDs: List<String>) =
        client.call(callback) { ImServer.subscribe(it, userIDs) }

    fun unsubscribeOnlineUsersStatus(callback: OnBase<String>, userIDs: List<String>) =
        client.call(callback) { ImServer.unsubscribe(it, userIDs); "" }

    fun getUserStatus(callback: OnBase<List<UsersOnlineStatus>>, userIDs: List<String>) = client.call(callback) { ImServer.onlineStatus(userIDs) }
}
