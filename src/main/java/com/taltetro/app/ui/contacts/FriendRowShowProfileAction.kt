/*
 * Wraps a profile callback so that a friend row's menu closes before the profile opens.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.runtime.MutableState

private class FriendRowShowProfileAction(
    private val onShowProfile: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onShowProfile()
    }
}
