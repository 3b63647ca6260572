/*
 * Applies the fixed slow-mode value sec to the group through the view model's groupAction.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.im.Protocol

/** Lambda capturing [vm].groupAction { setSlowMode(it, sec) }. */
internal class SlowModeAction(private val vm: ChatViewModel, private val sec: Int) : () -> Unit {
    override fun invoke() {
        vm.groupAction { Protocol.setSlowMode(it, sec) }
    }
}
