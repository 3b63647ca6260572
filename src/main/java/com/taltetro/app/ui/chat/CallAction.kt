/*
 * Wraps a call callback so it only runs while the peer allows calls; otherwise it shows a short
 * localized toast and starts nothing.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.core.L10n

/** 发起通话：对方在隐私设置里关闭了通话时只提示，不发起。 */
internal class CallAction(
    private val onCall: (Boolean) -> Unit,
    private val context: android.content.Context,
    private val peerAllowCalls: androidx.compose.runtime.MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(video: Boolean) {
        // Read on each invoke, so changes to the shared state apply to later taps.
        if (peerAllowCalls.value) {
            onCall(video)
        } else {
            android.widget.Toast.makeText(
                context,
                L10n.tr("对方在隐私设置里关闭了通话", "They disabled calls in privacy settings"),
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }
}
