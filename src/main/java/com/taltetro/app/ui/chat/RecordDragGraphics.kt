/*
 * Graphics-layer block that shifts and fades the recording control as it is dragged, based on
 * recDragX.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import kotlin.ranges.coerceIn

internal class RecordDragGraphics(private val recDragX: MutableState<Float>) : (androidx.compose.ui.graphics.GraphicsLayerScope) -> Unit {
    override fun invoke(it: androidx.compose.ui.graphics.GraphicsLayerScope) {
        it.translationX = recDragX.value * 0.5f
        // At -250 the translation is -125 and alpha is 0.5. At -375 or below, alpha stops at 0.25,
        // and positive drags clamp to 1.
        it.alpha = (1f + recDragX.value / 500f).coerceIn(0.25f, 1f)
    }
}
