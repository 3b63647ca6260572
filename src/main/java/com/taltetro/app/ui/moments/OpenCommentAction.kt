/*
 * Closes the open menu, then stores the captured post paired with a null name in commentFor;
 * CommentNameSelected supplies a name instead.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

import com.taltetro.app.data.BridgeApi

internal class OpenCommentAction(
    private val post: BridgeApi.MomentPost,
    private val menuFor: MutableState<String?>,
    private val commentFor: MutableState<Pair<BridgeApi.MomentPost, String?>?>
) : () -> Unit {
    override fun invoke() {
        menuFor.value = null; commentFor.value = post to null
    }
}
