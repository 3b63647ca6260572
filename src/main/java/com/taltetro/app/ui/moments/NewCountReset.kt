/*
 * Callable that resets a shared new-item counter to zero when invoked.
 */
package com.taltetro.app.ui.moments

import androidx.compose.runtime.MutableIntState

internal class NewCountReset(
    private val newCount: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        newCount.intValue = 0
    }
}
