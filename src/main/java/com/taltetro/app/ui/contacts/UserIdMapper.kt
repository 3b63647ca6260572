/*
 * Function object that maps a UserInfo to its userID string.
 */
package com.taltetro.app.ui.contacts

import io.openim.android.sdk.models.UserInfo

internal object UserIdMapper : (UserInfo) -> String {
    override fun invoke(u: UserInfo): String = u.userID
}
