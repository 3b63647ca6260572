/*
 * Click handler for the call button: it reads the peer's call permission on each click, then
 * either starts a call through onCall or shows a toast.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n

import kotlin.Unit

internal class CallClickAction(
    private val onCall: Function1<Boolean, Unit>,
    private val context: Context,
    private val peerAllowCalls: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        if (readPeerAllowCalls(peerAllowCalls)) {
            onCall(false)
        } else {
            // A refused call only shows this notice; onCall is not invoked.
            Toast.makeText(
                context,
                L10n.tr("对方在隐私设置里关闭了通话", "They disabled calls in privacy settings"),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
