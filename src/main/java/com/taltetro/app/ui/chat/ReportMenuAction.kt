/*
 * Click handler that closes the menu by clearing menuOpen, then invokes onReport with no
 * arguments.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class ReportMenuAction(
    private val onReport: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onReport()
    }
}
