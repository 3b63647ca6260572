/*
 * Forwards the userID to an optional message callback, and does nothing when that callback is
 * null.
 */
package com.taltetro.app.ui.common

internal class SendMessageAction(
    private val onMessage: ((String) -> Unit)?,
    private val userID: String,
) : () -> Unit {
    override fun invoke() {
        onMessage?.invoke(userID)
    }
}
