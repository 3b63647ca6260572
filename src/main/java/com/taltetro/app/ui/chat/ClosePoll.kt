/*
 * Closes a poll on the server and updates local state only after the call succeeds.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi

/** Close the poll on the server; on success mark it closed locally. */
internal suspend fun closePoll(
    p: BridgeApi.Poll, api: BridgeApi, imToken: String, uid: String,
    poll: MutableState<BridgeApi.Poll>, ctx: Context,
) {
    // Any thrown error becomes a short toast and leaves the local poll as it was.
    runCatching { api.pollClose(imToken, uid, p.pollID) }
        .onSuccess { poll.value = p.copy(closed = true) }
        .onFailure { Toast.makeText(ctx, "${L10n.t("closeFail")}: ${it.message}", Toast.LENGTH_SHORT).show() }
}
