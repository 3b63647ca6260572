/*
 * Toggles menuFor for the captured post: it becomes null if it held this post's id, and otherwise
 * this id, replacing any other post's id.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableState

import com.taltetro.app.data.BridgeApi

internal class ToggleMenu(
    private val post: BridgeApi.MomentPost,
    private val menuFor: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        menuFor.value = if (menuFor.value == post.id) null else post.id
    }
}
