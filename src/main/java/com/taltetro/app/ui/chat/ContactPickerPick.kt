/*
 * Binds one user to onPick, so a row click can forward it without arguments.
 */
package com.taltetro.app.ui.chat

import io.openim.android.sdk.models.UserInfo

internal class ContactPickerPick(
    private val onPick: (UserInfo) -> Unit,
    private val user: UserInfo,
) : Function0<Unit> {
    override fun invoke() {
                                    onPick(user)
    }
}
