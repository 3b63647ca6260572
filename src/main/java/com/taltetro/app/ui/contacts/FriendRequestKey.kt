/*
 * Builds a key for a friend application by appending its creation time to the sender's ID.
 */
package com.taltetro.app.ui.contacts

import io.openim.android.sdk.models.FriendApplicationInfo

internal object FriendRequestKey : (FriendApplicationInfo) -> String {
    override fun invoke(it: FriendApplicationInfo): String {
        // Requests from one sender at different creation times give different keys.
        return it.fromUserID + it.createTime
    }
}
