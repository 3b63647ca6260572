/*
 * Sets multiForwardOpen to true for the current selection, or shows a short toast instead when the
 * selection contains a secret message.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n

@Suppress("FunctionName")
internal class ForwardSelected(
    private val selectedHasSecret: Boolean,
    private val context: Context,
    private val multiForwardOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // This flag is fixed when the callback is built, so it reflects the selection at that
        // moment.
        if (selectedHasSecret) {
            Toast.makeText(context, L10n.tr("密聊消息不支持转发", "Secret messages can't be forwarded"), Toast.LENGTH_SHORT).show()
        } else {
            setMultiForwardOpen(multiForwardOpen, true)
        }
    }
}
