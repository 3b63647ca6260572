package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

// 滑动取消：复位 dragX 与 swipeFired，不触发引用。
internal fun messageRowSwipeReset(
    dragX: MutableState<Float>,
    swipeFired: MutableState<Boolean>,
): () -> Unit = {
    dragX.value = 0f
    swipeFired.value = false
}
