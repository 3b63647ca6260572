/*
 * Turns horizontal drag deltas into a clamped swipe-to-quote offset, held in state shared with
 * messageRowSwipeEnd and messageRowSwipeReset.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange

// 水平拖动：dragX 只向右累积，限制在 [0, 1.5 × 阈值]；位移有变化时消费该事件。
// swipeFired：本次手势是否已在越过阈值时振动过，保证每次手势只振动一次。
internal fun messageRowSwipeDrag(
    swipeThresholdPx: Float,
    haptic: HapticFeedback,
    dragX: MutableState<Float>,
    swipeFired: MutableState<Boolean>,
): (PointerInputChange, Float) -> Unit = { change, dragAmount ->
    val newX = (dragX.value + dragAmount).coerceIn(0f, swipeThresholdPx * 1.5f)
    if (newX != dragX.value) {
        change.consume()
    }
    dragX.value = newX
    if (!swipeFired.value && newX >= swipeThresholdPx) {
        swipeFired.value = true
        // With a 100 px threshold, dragging to 160 clamps to 150; dropping back to 90 and past 100
        // again gives no second vibration.
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
