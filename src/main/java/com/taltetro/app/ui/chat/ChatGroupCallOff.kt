/*
 * Click handler that passes false to onGroupCall each time it runs.
 */
package com.taltetro.app.ui.chat

internal class ChatGroupCallOff(
    private val onGroupCall: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = onGroupCall(false)
}
