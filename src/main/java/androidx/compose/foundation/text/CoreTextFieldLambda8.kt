/*
 * Holds three callbacks that act on one TextFieldSelectionManager, chosen by classId. One is a
 * dispose hook that clears precalculated handle drag offsets and releases the manager. One shows
 * the selection toolbar, and one computes the selection's rectangle and maps it into the
 * coordinates given as p1. Only the manager and the selector are stored, so each call reads the
 * manager's current state.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.contextmenu.modifier.translateRootToDestination
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

/**
 * A single Function1 that runs one of several lambda bodies on [manager];
 * [classId] selects which one.
 */
class CoreTextFieldLambda8(
    val manager: TextFieldSelectionManager,
    val classId: Byte,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val scope = p1 as DisposableEffectScope
                // Cleanup runs when the effect leaves composition; drag offsets are cleared before
                // onRelease is called.
                return scope.onDispose {
                    manager.clearPrecalculatedHandleDragOffsets()
                    manager.onRelease()
                }
            }
            1 -> {
                val offsetAdjustment = p1 as Offset
                manager.showSelectionToolbar()
                return Unit
            }
            else -> {
                // Computes the selection rectangle in root coordinates, then translates it into
                // the space of p1.
                val layoutCoordinates = p1 as LayoutCoordinates
                val calcContentRect = {
                    val localState = manager.state
                    if (localState != null && !localState.isLayoutResultStale) {
                        val selectionStart = manager.offsetMapping.originalToTransformed(
                            manager.value.selection.start
                        )
                        val selectionEnd = manager.offsetMapping.originalToTransformed(
                            manager.value.selection.end
                        )
                        // Handle positions are mapped to root coordinates; without layout
                        // coordinates each falls back to Offset.Zero.
                        val startPosition = manager.state?.layoutCoordinates?.localToRoot(
                            manager.getHandlePosition(true)
                        ) ?: Offset.Zero
                        val endPosition = manager.state?.layoutCoordinates?.localToRoot(
                            manager.getHandlePosition(false)
                        ) ?: Offset.Zero
                        // top uses the cursor-rect top at the transformed selection start, and
                        // bottom uses the cursor-rect top at the end; the rectangle takes the
                        // smaller of the two as its top.
                        val top = manager.state?.layoutCoordinates?.localToRoot(
                            Offset(
                                x = 0f,
                                y = localState.layoutResult?.value?.getCursorRect(selectionStart)?.top ?: 0f
                            )
                        )?.y ?: 0f
                        val bottom = manager.state?.layoutCoordinates?.localToRoot(
                            Offset(
                                x = 0f,
                                y = localState.layoutResult?.value?.getCursorRect(selectionEnd)?.top ?: 0f
                            )
                        )?.y ?: 0f
                        // The horizontal extent spans both handles. The bottom is the lower handle
                        // plus 25dp in pixels; for example, handles at y 100 and 140 with density
                        // 2 give a bottom of 140 + 50 = 190.
                        Rect(
                            left = min(startPosition.x, endPosition.x),
                            top = min(top, bottom),
                            right = max(startPosition.x, endPosition.x),
                            bottom = max(startPosition.y, endPosition.y) +
                                with(localState.textDelegate.density as Density) {
                                    25.dp.toPx()
                                }
                        )
                    } else {
                        Rect.Zero
                    }
                }
                val contentRect = calcContentRect()
                // The rectangle is computed first; if the manager then has no layout coordinates,
                // null is returned instead of a translated rectangle.
                val rootCoordinates = manager.state?.layoutCoordinates ?: return null
                return translateRootToDestination(contentRect, rootCoordinates, layoutCoordinates)
            }
        }
    }
}
