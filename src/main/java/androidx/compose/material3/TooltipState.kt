/*
 * Gathers stateless helpers on the TooltipState companion that act only on the objects passed to
 * them. The lazy helpers add item intervals to list, grid and staggered-grid content. An integer
 * mask chooses which optional arguments are replaced by fixed values or null. Composer helpers run
 * content and then close composer groups, or store a newly created object as a remembered value.
 * The rest handle prefetch scheduling, showing a tooltip, string building and small integer hash
 * or scale arithmetic, with no shared state and no required call order between helpers.
 */
package androidx.compose.material3

import androidx.camera.camera2.impl.`TorchControl$$ExternalSyntheticLambda1`
import androidx.camera.camera2.impl.`UseCaseSurfaceManager$$ExternalSyntheticLambda0`
import androidx.camera.video.`Recorder$2`
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.VisibilityThresholdsKt
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.`LazyListScope$items$1`
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridInterval
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.`LazyGridIntervalContent$$ExternalSyntheticLambda2`
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.`LazyGridScope$items$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle
import androidx.compose.foundation.lazy.layout.MutableIntervalList
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridInterval
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.text.`BasicTextKt$$ExternalSyntheticLambda6`
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.`AnchoredDraggableState$anchoredDragScope$1`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotId_jvmKt
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.ListUtilsKt
import androidx.startup.StartupException
import java.util.ArrayList
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.signal.mediakeyboard.screens.gif.`GifPageScreenKt$$ExternalSyntheticLambda7`
import org.thoughtcrime.securesms.vutalk.ui.`VutalkSwipeBack$$ExternalSyntheticLambda0`

public interface TooltipState {
    public companion object {
        @JvmStatic
        fun `animateItem$default`(scope: LazyItemScope, mask: Int): Modifier {
            val fadeInSpec: SpringSpec<Float>? =
                if ((mask and 1) != 0) ArcSplineKt.`spring$default`(0.0f, 400.0f, null, 5) else null
            val rect: Rect = VisibilityThresholdsKt.RectVisibilityThreshold
            // Visibility threshold of one pixel on both axes.
            val placementSpec: SpringSpec<IntOffset> =
                ArcSplineKt.`spring$default`(0.0f, 400.0f, IntOffset(1, 1), 1)
            val fadeOutSpec: SpringSpec<Float>? =
                if ((mask and 4) != 0) ArcSplineKt.`spring$default`(0.0f, 400.0f, null, 5) else null
            scope as LazyItemScopeImpl
            return LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec)
        }

        @JvmStatic
        fun `dragTo$default`(dragScope: `AnchoredDraggableState$anchoredDragScope$1`, offset: Float) {
            val state: AnchoredDraggableState = dragScope.`this$0`
            (state.`offset$delegate` as SnapshotMutableFloatStateImpl).floatValue = offset
            (state.`lastVelocity$delegate` as SnapshotMutableFloatStateImpl).floatValue = 0.0f
        }

        @JvmStatic
        fun `item$default`(
            scope: LazyGridScope,
            key: String?,
            span: Function1<*, *>?,
            content: ComposableLambdaImpl,
            mask: Int,
        ) {
            val missingKey: `VutalkSwipeBack$$ExternalSyntheticLambda0`? = null
            val itemKey = if ((mask and 1) != 0) null else key
            val itemSpan = if ((mask and 2) != 0) null else span
            val gridContent = scope as LazyGridIntervalContent
            val intervals: MutableIntervalList<LazyGridInterval> = gridContent.intervals
            val keyFactory = if (itemKey != null)
                `VutalkSwipeBack$$ExternalSyntheticLambda0`(itemKey, 2.toByte()) else missingKey
            // Without a custom span, the shared DefaultSpan factory is used instead of a per-item
            // wrapper.
            val spanFactory: Function2<*, *, *> = if (itemSpan != null)
                `GifPageScreenKt$$ExternalSyntheticLambda7`(itemSpan, 1.toByte())
            else LazyGridIntervalContent.DefaultSpan
            val contentType = `BasicTextKt$$ExternalSyntheticLambda6`(6.toByte())
            val itemContent = `LazyGridIntervalContent$$ExternalSyntheticLambda2`(content, 0.toByte())
            val composableContent = ComposableLambdaImpl(-291643851, true, itemContent)
            // Adds an interval of size 1, so this call always adds exactly one grid item.
            intervals.addInterval(1, LazyGridInterval(keyFactory, spanFactory, contentType, composableContent))
            // The flag is only ever set to true here, so any single item with a custom span marks
            // the whole grid content.
            if (itemSpan != null) {
                gridContent.hasCustomSpans = true
            }
        }

        @JvmStatic
        fun `items$default`(
            scope: LazyListScope,
            count: Int,
            key: Function1<*, *>?,
            content: ComposableLambdaImpl,
            mask: Int,
        ) {
            val itemKey = if ((mask and 2) != 0) null else key
            val contentType = `LazyListScope$items$1`.INSTANCE
            (scope as LazyListIntervalContent).items(count, itemKey, contentType, content)
        }

        @JvmStatic
        fun concat(first: String, second: String, third: String, fourth: String, fifth: String): String {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun noSuchElement(message: String): StartupException {
            ListUtilsKt.throwNoSuchElementException(message)
            return StartupException(0)
        }

        @JvmStatic
        fun `schedulePrefetch$default`(recorderCallback: `Recorder$2`, index: Int): PrefetchHandle {
            val state = recorderCallback.`val$audioSource` as LazyListState
            val currentThreadSnapshot: Snapshot? = SnapshotId_jvmKt.getCurrentThreadSnapshot()
            val readObserver = currentThreadSnapshot?.readObserver
            // While this snapshot is current, reads are not reported to the saved read observer,
            // so the layout read below does not subscribe the caller to layout changes.
            val snapshot = SnapshotId_jvmKt.makeCurrentNonObservable(currentThreadSnapshot)
            val value: LazyListMeasureResult
            // Read the layout info without registering a snapshot read.
            try {
                value = (state.layoutInfoState as SnapshotMutableStateImpl<*>).value as LazyListMeasureResult
            } finally {
                // The finally block restores the observer even if the cast or read throws, so the
                // thread's snapshot never stays non-observable.
                SnapshotId_jvmKt.restoreNonObservable(currentThreadSnapshot, snapshot, readObserver)
            }
            // Prefetch measures the item at index with the child constraints from the last measure
            // result, in high-priority mode only if the state asks for it.
            return state.prefetchState.`schedulePrecompositionAndPremeasure__EkL__Y$foundation`(
                index,
                value.childConstraints,
                state.executeRequestsInHighPriorityMode,
                `BasicTextKt$$ExternalSyntheticLambda6`(index, value),
            )
        }

        @JvmStatic
        fun `show$default`(state: TooltipState, continuation: SuspendLambda): Any? {
            val priority = MutatePriority.Default
            return (state as TooltipStateImpl).show(priority, continuation)
        }

        @JvmStatic
        fun `items$default`(
            scope: LazyGridScope,
            count: Int,
            key: `UseCaseSurfaceManager$$ExternalSyntheticLambda0`?,
            content: ComposableLambdaImpl,
            mask: Int,
        ) {
            val itemKey = if ((mask and 2) != 0) null else key
            val contentType = `LazyGridScope$items$1`.INSTANCE
            (scope as LazyGridIntervalContent).`items$1`(count, itemKey, contentType, content)
        }

        @JvmStatic
        fun addAndSum(value: Int, first: Int, second: Int, list: ArrayList<Int>): Int {
            list.add(value)
            return first + second
        }

        @JvmStatic
        fun mixStringHash(hash: Int, multiplier: Int, text: String): Int {
            return (text.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun mixStyleHash(style: TextStyle, hash: Int, multiplier: Int): Int {
            return (style.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun rememberNewSnackbarHostState(composer: GapComposer): SnackbarHostState {
            val state = SnackbarHostState()
            composer.updateRememberedValue(state)
            return state
        }

        @JvmStatic
        fun provideColor(color: Long, local: StaticProvidableCompositionLocal<Color>): ProvidedValue<Color> {
            return local.`defaultProvidedValue$runtime`(Color(color.toULong()))
        }

        @JvmStatic
        fun alignHorizontally(alignment: BiasAlignment.Horizontal, modifier: Modifier): Modifier {
            return modifier.then(HorizontalAlignElement(alignment))
        }

        @JvmStatic
        fun rememberNewFocusRequester(composer: GapComposer): FocusRequester {
            val requester = FocusRequester()
            composer.updateRememberedValue(requester)
            return requester
        }

        @JvmStatic
        fun illegalArgumentForNullCheck(message: String): StartupException {
            InlineClassHelperKt.throwIllegalArgumentExceptionForNullCheck(message)
            return StartupException(0)
        }

        @JvmStatic
        fun concatWithLong(value: Long, prefix: String, suffix: String): String {
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun concatWithInts(prefix: String, first: Int, second: Int, separator: String): String {
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }

        @JvmStatic
        fun scaleDifference(value: Int, origin: Int, scale: Int, offset: Int): Int {
            return (value - origin) * scale + offset
        }

        @JvmStatic
        fun builderEndingWithLong(value: Long, first: String, second: String, third: String): StringBuilder {
            return StringBuilder(first).append(second).append(third).append(value)
        }

        @JvmStatic
        fun appendIntPair(first: Int, second: Int, firstLabel: String, secondLabel: String, builder: StringBuilder) {
            builder.append(firstLabel)
            builder.append(first)
            builder.append(secondLabel)
            builder.append(second)
        }

        @JvmStatic
        fun invokeAndEnd(changed: Int, content: ComposableLambdaImpl, composer: GapComposer, isNode: Boolean) {
            // Content must run before the group is closed, so anything it emits lands inside that
            // group.
            content.invoke(composer, changed)
            composer.end(isNode)
        }

        @JvmStatic
        fun invokeFunctionAndEnd(
            changed: Int,
            content: Function2<GapComposer, Int, *>,
            composer: GapComposer,
            isNode: Boolean,
        ) {
            // Same order as invokeAndEnd, for content typed as a plain two-argument function.
            content.invoke(composer, changed)
            composer.end(isNode)
        }

        @JvmStatic
        fun `item$default`(scope: LazyListScope, key: Comparable<*>?, content: Function3<*, *, *, *>, mask: Int) {
            val itemKey = if ((mask and 1) != 0) null else key
            (scope as LazyListIntervalContent).item(itemKey, content)
        }

        @JvmStatic
        fun `item$default`(content: LazyStaggeredGridIntervalContent, key: String, itemContent: ComposableLambdaImpl) {
            val keyFactory = `VutalkSwipeBack$$ExternalSyntheticLambda0`(key, 2.toByte())
            val contentType = `BasicTextKt$$ExternalSyntheticLambda6`(6.toByte())
            val spanFactory = `TorchControl$$ExternalSyntheticLambda1`(StaggeredGridItemSpan.FullLine, 28.toByte())
            val wrappedContent = `LazyGridIntervalContent$$ExternalSyntheticLambda2`(itemContent, 1.toByte())
            val composableContent = ComposableLambdaImpl(1062451479, true, wrappedContent)
            content.intervals.addInterval(
                1,
                LazyStaggeredGridInterval(keyFactory, contentType, spanFactory, composableContent),
            )
        }

        @JvmStatic
        fun invokeAndEndTwice(
            changed: Int,
            content: Function2<GapComposer, Int, *>,
            composer: GapComposer,
            isInnerNode: Boolean,
            isOuterNode: Boolean,
        ) {
            content.invoke(composer, changed)
            composer.end(isInnerNode)
            composer.end(isOuterNode)
        }

        @JvmStatic
        fun appendColor(color: Long, suffix: String, builder: StringBuilder) {
            builder.append(Color(color.toULong()).toString())
            builder.append(suffix)
        }

        @JvmStatic
        fun endGroups(composer: GapComposer, first: Boolean, second: Boolean, third: Boolean) {
            composer.end(first)
            composer.end(second)
            composer.end(third)
        }

        @JvmStatic
        fun appendBooleanPair(
            firstLabel: String,
            secondLabel: String,
            builder: StringBuilder,
            first: Boolean,
            second: Boolean,
        ) {
            builder.append(first)
            builder.append(firstLabel)
            builder.append(second)
            builder.append(secondLabel)
        }

        @JvmStatic
        fun roundScaledSum(first: Float, second: Float, scale: Float): Int {
            return Math.round((first + second) * scale)
        }
    }
}
