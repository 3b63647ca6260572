/*
 * Suspend callback that turns sendPop back off 150 ms after it was set, and does nothing when it
 * is already off.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Suppress("FunctionName")
internal class SendPopReset(
    private val sendPop: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (getSendPop(sendPop)) {
            delay(150)
            setSendPop(sendPop, false)
        }
    }
}
