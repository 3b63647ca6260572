package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.ranges.coerceIn

// Pinch zoom is clamped to 1x..5x; panning only applies while zoomed in.
internal fun ZoomableImageViewerTransform(
    scale: MutableState<Float>,
    offset: MutableState<Offset>
): (Offset, Offset, Float, Float) -> Unit = { _, pan, zoom, _ ->
    val next = (scale.value * zoom).coerceIn(1f, 5f)
    scale.value = next
    offset.value = if (next > 1f) offset.value + pan else Offset.Zero
}
