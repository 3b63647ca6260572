/*
 * A switch handler that ignores the new value and just toggles mute-all.
 */
package com.taltetro.app.ui.chat

/** Lambda capturing [vm].toggleMuteAll(). */
internal class MuteAllToggle(private val vm: ChatViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        vm.toggleMuteAll()
    }
}
