package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n

internal class ChatVideoCallClick(
    private val onCall: (Boolean) -> Unit,
    private val context: Context,
    private val peerAllowCalls: MutableState<Boolean>
) : () -> Unit {
    /**
     * When the peer disabled calls, a toast explains why and onCall is never invoked; true selects
     * a video call.
     */
    override fun invoke() {
        return if (peerAllowCalls.value) onCall(true)
        else Toast.makeText(context, L10n.tr("对方在隐私设置里关闭了通话", "They disabled calls in privacy settings"), Toast.LENGTH_SHORT).show()
    }
}
