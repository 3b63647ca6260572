/*
 * Sends a bot inline-button click through the bridge with the token, the user ID, the message's
 * bot ID and the button's data. On failure it shows a short toast. It then clears the busy flag.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.Protocol

internal class InlineButtonClickAction(
    private val bridge: BridgeApi,
    private val imToken: String,
    private val myUserID: String,
    private val bm: Protocol.ButtonsMsg,
    private val btn: Protocol.InlineButton,
    private val context: Context,
    private val busy: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        runCatching {
            bridge.botClick(
                imToken,
                myUserID,
                bm.botID,
                btn.data,
            )
        }.onFailure { e ->
            Toast.makeText(context, L10n.t("actionFail") + ": " + e.message, Toast.LENGTH_SHORT).show()
        }
        // This runs after both success and failure because runCatching catches the error.
        busy.value = false
    }
}
