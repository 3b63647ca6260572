/*
 * Sends the current text to the view model and closes the composer when its completion callback
 * fires.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

private class PublishAction(
    private val vm: MomentsViewModel,
    private val text: MutableState<String>,
    private val onClose: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        vm.publish(text.value) { onClose() }
    }
}
