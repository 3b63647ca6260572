/*
 * Works like MenuOpenAction by setting menuOpen to true, and is used as the content's long-press
 * handler.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class MenuOpenActionForContent(
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = run { menuOpen.value = true }
}
