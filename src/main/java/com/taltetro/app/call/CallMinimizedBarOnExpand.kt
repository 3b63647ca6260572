package com.taltetro.app.call

import androidx.compose.ui.geometry.Offset

/** Tap on the minimized bar: expands the call; the tap position is ignored. */
private class CallMinimizedBarOnExpand(private val onExpand: () -> Unit) : (Offset) -> Unit {
    /**
     * Implements (Offset) -> Unit only so it fits a tap handler.
     */
    override fun invoke(p1: Offset) = onExpand()
}
