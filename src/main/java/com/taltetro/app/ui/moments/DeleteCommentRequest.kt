/*
 * Callback that, given a comment id, writes the captured post paired with that id into
 * deleteCommentFor, replacing any earlier value.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

import com.taltetro.app.data.BridgeApi

internal class DeleteCommentRequest(
    private val post: BridgeApi.MomentPost,
    private val deleteCommentFor: MutableState<Pair<BridgeApi.MomentPost, String>?>
) : (String) -> Unit {
    override fun invoke(cid: String) {
        deleteCommentFor.value = post to cid
    }
}
