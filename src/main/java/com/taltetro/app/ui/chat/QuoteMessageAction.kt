/*
 * Delegates quoting to the view model, bound to one message at construction.
 */
package com.taltetro.app.ui.chat

internal class QuoteMessageAction(
    private val vm: ChatViewModel,
    private val msg: io.openim.android.sdk.models.Message,
) : () -> Unit {
    override fun invoke() {
        vm.quote(msg)
    }
}
