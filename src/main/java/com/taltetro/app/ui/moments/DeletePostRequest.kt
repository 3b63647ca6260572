/*
 * No-argument callback that stores its captured post in deleteFor; each later call overwrites
 * whatever post was set before.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

import com.taltetro.app.data.BridgeApi

internal class DeletePostRequest(
    private val post: BridgeApi.MomentPost,
    private val deleteFor: MutableState<BridgeApi.MomentPost?>
) : () -> Unit {
    override fun invoke() {
        deleteFor.value = post
    }
}
