package com.taltetro.app.ui.chat

// Accepts the peer's new keys.
internal class AcceptKeysAction(
    private val vm: ChatViewModel,
) : () -> Unit {
    /**
     * Acts on every invocation with no confirmation step of its own.
     */
    override fun invoke() {
        vm.acceptNewKeys()
    }
}
