/*
 * A reusable callback object that sets the shared tab index to 3.
 */
package com.taltetro.app

import androidx.compose.runtime.MutableIntState

internal class SelectTab3(private val tab: MutableIntState) : () -> Unit {
    override fun invoke() {
        tab.intValue = 3
    }
}
