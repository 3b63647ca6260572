/*
 * A click callback that asks the view model to delete the held user as a friend, using its user
 * ID.
 */
package com.taltetro.app.ui.contacts

import io.openim.android.sdk.models.UserInfo

internal class DeleteFriendClick(
    private val vm: ContactsViewModel,
    private val info: UserInfo,
) : () -> Unit {
    override fun invoke() {
        return vm.deleteFriend(info.userID)
    }
}
