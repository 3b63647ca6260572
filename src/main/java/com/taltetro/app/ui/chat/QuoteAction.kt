/*
 * Zero-argument callback that forwards to vm.quote, always passing null.
 */
package com.taltetro.app.ui.chat

class QuoteAction(private val vm: ChatViewModel) : () -> Unit {
    override fun invoke() = vm.quote(null)
}
