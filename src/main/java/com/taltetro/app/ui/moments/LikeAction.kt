/*
 * No-argument callback that first closes the open menu by clearing menuFor, then passes its
 * captured post to vm.like.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

import com.taltetro.app.data.BridgeApi

internal class LikeAction(
    private val vm: MomentsViewModel,
    private val post: BridgeApi.MomentPost,
    private val menuFor: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        menuFor.value = null; vm.like(post)
    }
}
