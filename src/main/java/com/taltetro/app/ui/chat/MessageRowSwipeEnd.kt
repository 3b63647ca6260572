/*
 * Ends a swipe from the shared state; quoting depends only on the final dragX, not on swipeFired.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

// 滑动结束：位移达到阈值则触发引用，然后复位 dragX 与 swipeFired。
internal fun messageRowSwipeEnd(
    swipeThresholdPx: Float,
    onQuote: () -> Unit,
    dragX: MutableState<Float>,
    swipeFired: MutableState<Boolean>,
): () -> Unit = {
    if (dragX.value >= swipeThresholdPx) {
        onQuote()
    }
    dragX.value = 0f
    swipeFired.value = false
}
