/*
 * A click callback that refuses the held friend application by passing its sender's ID to the view
 * model.
 */
package com.taltetro.app.ui.contacts

import io.openim.android.sdk.models.FriendApplicationInfo

internal class RefuseRequestClick(
    private val vm: ContactsViewModel,
    private val app: FriendApplicationInfo,
) : () -> Unit {
    override fun invoke() {
        return vm.refuse(app.fromUserID)
    }
}
