package com.taltetro.app.call

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import kotlin.math.roundToInt

/** Places the draggable PiP where it was last dropped. */
private class PipIntOffset(private val pipOffset: MutableState<Offset>) : (Density) -> IntOffset {
    /**
     * Rounds to whole pixels, e.g. (-12.6, 40.4) becomes (-13, 40); density is unused.
     */
    override fun invoke(p1: Density) = IntOffset(pipOffset.value.x.roundToInt(), pipOffset.value.y.roundToInt())
}
