/*
 * Click handler that sets the shared discoverOpen flag to true, without toggling it.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

internal class DiscoverOpenClick(private val discoverOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        discoverOpen.value = true
    }
}
