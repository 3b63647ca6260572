/*
 * Derives a key for a user by returning its user ID unchanged.
 */
package com.taltetro.app.ui.contacts

import io.openim.android.sdk.models.UserInfo

internal object UserIdKey : (UserInfo) -> String {
    override fun invoke(it: UserInfo): String {
        return it.userID
    }
}
