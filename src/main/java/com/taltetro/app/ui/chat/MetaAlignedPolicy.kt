package com.taltetro.app.ui.chat

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

// MeasurePolicy for the message meta footer: places the meta column beside a short reply line when both
// fit on one line, otherwise stacks the meta column under the body.
internal val MetaAlignedPolicy = MeasurePolicy { measurables, constraints ->
    // Children are measured with the incoming maxima but no minimum size.
    val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
    // Child order is fixed: index 0 is the body and index 1 is the meta column. Swapping children
    // swaps their roles.
    val meta = measurables[1].measure(childConstraints)
    val content = measurables[0].measure(childConstraints)
    val gap = 6.dp.roundToPx()

    // Try one line first: short reply sits top-left, meta column pinned bottom-right.
    val oneLine = content.width + gap + meta.width <= constraints.maxWidth &&
        content.height <= meta.height * 2
    // One line also needs the body no taller than two meta heights. For example, with a 20px meta
    // column a 40px body still fits, but a 41px body stacks.
    if (oneLine) {
        val width = content.width + gap + meta.width
        val height = maxOf(content.height, meta.height)
        layout(width, height) {
            content.placeRelative(0, 0)
            // The meta column is anchored to the bottom-right, so it sits level with the body's
            // last line.
            meta.placeRelative(width - meta.width, height - meta.height)
        }
    } else {
        // Too little room to sit beside the content: stack content above the meta column, with the
        // meta column right-aligned at the bottom.
        val height = content.height + meta.height + 1.dp.roundToPx()
        // The stacked width is the wider child. The meta column is right-aligned against it.
        val width = maxOf(content.width, meta.width)
        layout(width, height) {
            content.placeRelative(0, 0)
            meta.placeRelative(width - meta.width, height - meta.height)
        }
    }
}
