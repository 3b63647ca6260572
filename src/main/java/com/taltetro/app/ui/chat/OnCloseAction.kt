/*
 * Wraps a close callback as a Function0 that forwards each call.
 */
package com.taltetro.app.ui.chat

internal class OnCloseAction(
    private val onClose: () -> Unit,
) : Function0<Unit> {
    override operator fun invoke() {
        onClose()
    }
}
