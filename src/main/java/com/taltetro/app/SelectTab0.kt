/*
 * A reusable callback object that sets the shared tab index to 0.
 */
package com.taltetro.app

import androidx.compose.runtime.MutableIntState

internal class SelectTab0(private val tab: MutableIntState) : () -> Unit {
    override fun invoke() {
        tab.intValue = 0
    }
}
