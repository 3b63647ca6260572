/*
 * Marks the message as the forward target by writing it into the shared state; it sends nothing
 * itself.
 */
package com.taltetro.app.ui.chat

internal class ForwardMessageAction(
    private val msg: io.openim.android.sdk.models.Message,
    private val forwardMsg: androidx.compose.runtime.MutableState<io.openim.android.sdk.models.Message?>,
) : () -> Unit {
    override fun invoke() {
        forwardMsg.value = msg
    }
}
