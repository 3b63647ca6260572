/*
 * Binds one user to the chat handler, so a tap passes that user on.
 */
package com.taltetro.app.ui.contacts

import io.openim.android.sdk.models.UserInfo

internal class ChatClick(
    private val onChat: (UserInfo) -> Unit,
    private val info: UserInfo,
) : () -> Unit {
    override fun invoke() {
        return onChat(info)
    }
}
