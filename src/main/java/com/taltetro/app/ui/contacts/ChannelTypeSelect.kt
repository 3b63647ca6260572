/*
 * Click callback that stores its fixed ch flag into the shared isChannel state.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.runtime.MutableState

internal class ChannelTypeSelect(
    private val ch: Boolean,
    private val isChannel: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { isChannel.value = ch }
}
