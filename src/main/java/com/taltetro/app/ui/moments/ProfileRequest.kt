/*
 * No-argument callback that stores its captured post in profileFor, overwriting whatever post was
 * there before.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

import com.taltetro.app.data.BridgeApi

internal class ProfileRequest(
    private val post: BridgeApi.MomentPost,
    private val profileFor: MutableState<BridgeApi.MomentPost?>
) : () -> Unit {
    override fun invoke() {
        profileFor.value = post
    }
}
