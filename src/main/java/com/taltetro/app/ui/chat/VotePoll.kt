package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi

/** Tap-to-toggle a voted option (multi) / pick a new one (single), then reflect the server's reply into
 *  the local poll so the count + highlighted row update from the server's answer. */
internal suspend fun votePoll(
    p: BridgeApi.Poll, chosen: Boolean, idx: Int, api: BridgeApi, imToken: String,
    uid: String, poll: MutableState<BridgeApi.Poll>,
    ctx: Context, busy: MutableState<Boolean>,
) {
    // In multi mode tapping an already chosen row removes idx, otherwise it adds idx. Single mode
    // always replaces the vote.
    val next = if (p.multi) {
        if (chosen) p.myVote - idx else p.myVote + idx
    } else {
        listOf(idx)
    }
    // An empty selection, left after unchecking the last vote, is sent as listOf(idx) instead.
    runCatching { api.pollVote(imToken, uid, p.pollID, next.ifEmpty { listOf(idx) }) }
        .onSuccess { poll.value = it }
        .onFailure { Toast.makeText(ctx, "${L10n.t("voteFail")}: ${it.message}", Toast.LENGTH_SHORT).show() }
    // This runs after both success and failure, so the busy flag always clears.
    busy.value = false
}
