/*
 * Resends by handing the bound message to the view model's retry.
 */
package com.taltetro.app.ui.chat

/** 重发该条消息。 */
internal class RetryMessageAction(
    private val vm: ChatViewModel,
    private val msg: io.openim.android.sdk.models.Message,
) : () -> Unit {
    override fun invoke() {
        vm.retry(msg)
    }
}
