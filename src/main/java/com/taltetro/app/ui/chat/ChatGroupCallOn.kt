/*
 * Click handler that passes true to onGroupCall each time it runs.
 */
package com.taltetro.app.ui.chat

internal class ChatGroupCallOn(
    private val onGroupCall: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = onGroupCall(true)
}
