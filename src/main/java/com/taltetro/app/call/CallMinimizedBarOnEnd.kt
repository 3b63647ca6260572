package com.taltetro.app.call

import androidx.compose.ui.geometry.Offset

/** Tap on the bar's end control: ends the call; the tap position is ignored. */
private class CallMinimizedBarOnEnd(private val onEnd: () -> Unit) : (Offset) -> Unit {
    /**
     * Implements (Offset) -> Unit only so it fits a tap handler.
     */
    override fun invoke(p1: Offset) = onEnd()
}
