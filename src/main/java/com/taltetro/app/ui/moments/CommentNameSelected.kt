/*
 * Callback that, given a name, writes the captured post paired with that name into commentFor,
 * replacing any earlier pair.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

import com.taltetro.app.data.BridgeApi

internal class CommentNameSelected(
    private val post: BridgeApi.MomentPost,
    private val commentFor: MutableState<Pair<BridgeApi.MomentPost, String?>?>
) : (String) -> Unit {
    override fun invoke(name: String) {
        commentFor.value = post to name
    }
}
