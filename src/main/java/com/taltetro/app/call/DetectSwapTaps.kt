package com.taltetro.app.call

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Each tap toggles the swapped state. */
private suspend fun PointerInputScope.detectSwapTaps(swapped: MutableState<Boolean>) {
    // Only onTap is set, so every tap toggles without waiting for a double tap.
    detectTapGestures(onTap = { swapped.value = !swapped.value })
}
