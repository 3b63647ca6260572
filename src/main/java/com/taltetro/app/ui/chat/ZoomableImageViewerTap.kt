/*
 * Builds a tap handler that closes the viewer only at 1x or below, so taps while zoomed do
 * nothing.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal fun ZoomableImageViewerTap(
    onClose: () -> Unit,
    scale: MutableState<Float>
): (Offset) -> Unit = {
    if (scale.value <= 1f) onClose()
}
