/*
 * Builds a double-tap handler that switches between zoomed-in and the original view.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal fun ZoomableImageViewerDoubleTap(
    scale: MutableState<Float>,
    offset: MutableState<Offset>
): (Offset) -> Unit = {
    if (scale.value > 1f) {
        scale.value = 1f
        offset.value = Offset.Zero
    } else {
        scale.value = 2.5f
    }
}
