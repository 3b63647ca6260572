package com.taltetro.app.call

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Drags the PiP, clamped so that it only ever moves inward from its home corner (left/down),
 * no further than [minX] and [maxY].
 */
private suspend fun PointerInputScope.detectPipDrag(
    minX: Float,
    maxY: Float,
    pipOffset: MutableState<Offset>,
) {
    detectDragGestures { change, dragAmount ->
        change.consume()
        // Needs minX <= 0 <= maxY or coerceIn throws; e.g. minX -300, x -290, drag -20 gives -300.
        pipOffset.value = Offset(
            x = (pipOffset.value.x + dragAmount.x).coerceIn(minX, 0f),
            y = (pipOffset.value.y + dragAmount.y).coerceIn(0f, maxY),
        )
    }
}
