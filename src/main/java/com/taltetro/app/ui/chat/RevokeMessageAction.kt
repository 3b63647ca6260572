/*
 * Hands the bound message to the view model's revoke; no confirmation happens here.
 */
package com.taltetro.app.ui.chat

internal class RevokeMessageAction(
    private val vm: ChatViewModel,
    private val msg: io.openim.android.sdk.models.Message,
) : () -> Unit {
    override fun invoke() {
        vm.revoke(msg)
    }
}
