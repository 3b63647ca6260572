/*
 * Bundles many small zero-argument actions into one class that picks its behavior from a stored
 * byte. Each instance holds two captured values, `f$0` and `f$1`, and a `$r8$classId` that chooses
 * the branch in invoke. That branch casts the two values to the types it needs and runs the
 * action. The branches cover composition, back handling, camera setup and teardown, MP4 track
 * registration, lazy layouts, text links, selection magnifiers, snackbars and tooltips. Callers
 * get Unit, a computed value, or null when a branch stops early, and no state is shared between
 * branches.
 */
package androidx.compose.runtime

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.media.MediaFormat
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import android.view.textclassifier.TextClassification
import androidx.activity.BackEventCompat
import androidx.activity.compose.ComposeBackHandler
import androidx.activity.compose.ComposePredictiveBackHandler
import androidx.appcompat.widget.TintInfo
import androidx.camera.camera2.adapter.SupportedSurfaceCombination
import androidx.camera.camera2.adapter.`ZslControlImpl$$ExternalSyntheticLambda1`
import androidx.camera.camera2.impl.`TorchControl$$ExternalSyntheticLambda1`
import androidx.camera.camera2.impl.`UseCaseCameraRequestControl$_CC`
import androidx.camera.camera2.internal.StreamUseCaseUtil
import androidx.camera.camera2.pipe.CameraPipe
import androidx.camera.camera2.pipe.compat.ActiveCamera
import androidx.camera.camera2.pipe.compat.Camera2CameraStatusMonitor
import androidx.camera.camera2.pipe.core.AndroidThreads
import androidx.camera.camera2.pipe.core.`AndroidThreads$$ExternalSyntheticLambda0`
import androidx.camera.camera2.pipe.core.`Threads$runAsyncSupervised$1`
import androidx.camera.camera2.pipe.internal.CameraPipeLifetime
import androidx.camera.core.`Preview$$ExternalSyntheticLambda0`
import androidx.camera.core.impl.SurfaceConfig
import androidx.compose.foundation.BackgroundNode
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.layout.MutableIntervalList
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextAnnotatorScope
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.modifiers.SelectableTextAnnotatedStringNode
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.getMagnifierCenter
import androidx.compose.material3.FadeInFadeOutState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.`TextKt$$ExternalSyntheticLambda5`
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.`BasicTooltipKt$anchorSemantics$1$1$1`
import androidx.compose.material3.internal.Listener
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round
import androidx.media3.common.util.Util
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.muxer.Mp4Muxer
import androidx.media3.muxer.`Mp4Writer$$ExternalSyntheticLambda0`
import androidx.media3.muxer.MuxerException
import androidx.media3.muxer.Track
import com.google.common.base.Preconditions
import com.google.common.base.Splitter
import com.google.firebase.components.`OptionalProvider$$ExternalSyntheticLambda0`
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okio.`Path$$ExternalSyntheticBUOutline0`
import okio.PriorityQueue

/**
 * Every branch casts `f$0` and `f$1` without checking them, so the captured values must match the
 * types that the chosen `$r8$classId` expects, or invoke throws ClassCastException.
 */
public class `GapComposer$$ExternalSyntheticLambda1`(
    @JvmField public val `f$0`: Any?,
    @JvmField public val `f$1`: Any?,
    @JvmField public val `$r8$classId`: Byte
) : () -> Any? {

    /**
     * Builds the link-click action (id 18) from a range and a URI handler; scope is accepted but
     * not stored, so only range and handler reach invoke.
     */
    public constructor(
        scope: TextLinkScope?,
        range: AnnotatedString.Range<*>?,
        handler: AndroidUriHandler?
    ) : this(range, handler, 18)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any id without its own branch, including any above 28, falls through to the final else,
        // which launches the tooltip coroutine.
        return when (`$r8$classId`.toInt()) {
            // Replays movable content: the reference in `f$1` supplies content, locals and
            // parameter, and the composer in `f$0` runs it with the final flag set to true.
            0 -> {
                (`f$0` as GapComposer).invokeMovableContentLambda(
                    (`f$1` as MovableContentStateReference).content,
                    (`f$1` as MovableContentStateReference).locals,
                    (`f$1` as MovableContentStateReference).parameter,
                    true
                )
                Unit
            }

            // Stores a new completion callback on the back handler, so later back completions call
            // the latest lambda instead of the one captured at creation.
            1 -> {
                (`f$0` as ComposeBackHandler).currentOnBackCompleted = `f$1` as () -> Unit
                Unit
            }

            // Replaces the predictive-back handler's suspend callback that consumes the flow of
            // back events.
            2 -> {
                (`f$0` as ComposePredictiveBackHandler).currentOnBack =
                    `f$1` as suspend (Flow<BackEventCompat>) -> Unit
                Unit
            }

            // Returns the Boolean from StreamUseCaseUtil for these surface configs, checked
            // against the combination's camera metadata.
            3 -> {
                StreamUseCaseUtil.areStreamUseCasesAvailableForSurfaceConfigs(
                    (`f$0` as SupportedSurfaceCombination).cameraMetadata,
                    `f$1` as List<SurfaceConfig>
                )
            }

            // Runs the torch lambda against the given active camera and discards its result.
            4 -> {
                (`f$0` as `TorchControl$$ExternalSyntheticLambda1`).invoke(`f$1` as ActiveCamera)
                Unit
            }

            // Removes the availability callback from the CameraManager; registration and removal
            // must use the same callback instance.
            5 -> {
                (`f$0` as CameraManager).unregisterAvailabilityCallback(
                    `f$1` as CameraManager.AvailabilityCallback
                )
                Unit
            }

            // Same removal as id 5, but it reaches the CameraManager through the status monitor's
            // manager field.
            6 -> {
                (`f$0` as Camera2CameraStatusMonitor).manager.unregisterAvailabilityCallback(
                    `f$1` as CameraManager.AvailabilityCallback
                )
                Unit
            }

            7 -> {
                (`f$0` as CameraManager).unregisterAvailabilityCallback(
                    `f$1` as CameraManager.AvailabilityCallback
                )
                Unit
            }

            // Returns the executor for camera work: a configured defaultCameraExecutor is used as
            // is, and otherwise a new one is created.
            8 -> {
                val lifetime = `f$1` as CameraPipeLifetime
                var defaultCameraExecutor: Executor? =
                    ((`f$0` as PriorityQueue).array as CameraPipe.ThreadConfig).defaultCameraExecutor
                // A newly created pool is owned here, so a shutdown action is registered with the
                // lifetime under ShutdownType.THREAD; a configured executor gets no such action.
                if (defaultCameraExecutor == null) {
                    // Thread names get the "CXCP-Camera-E" prefix through the wrapped factory, and
                    // the pool has a fixed size of one thread, so camera tasks run one after
                    // another.
                    val threadFactory =
                        AndroidThreads.withPrefix(AndroidThreads.factory, "CXCP-Camera-E")
                    defaultCameraExecutor =
                        Executors.newFixedThreadPool(
                            1,
                            `AndroidThreads$$ExternalSyntheticLambda0`(-3, threadFactory)
                        )
                    lifetime.addShutdownAction(
                        CameraPipeLifetime.ShutdownType.THREAD,
                        `Preview$$ExternalSyntheticLambda0`(defaultCameraExecutor, 6.toByte())
                    )
                }
                defaultCameraExecutor
            }

            // Adds a track to the muxer for the given MediaFormat and returns its id, or null when
            // a MuxerException occurs.
            9 -> {
                val format: MediaFormat = `f$1` as MediaFormat
                val trimmer: TintInfo = (`f$0` as Splitter).trimmer as TintInfo
                val muxer: Mp4Muxer = trimmer.mTintMode as Mp4Muxer
                // checkState throws IllegalStateException when mHasTintMode is true, so no track
                // is added in that state.
                Preconditions.checkState(!trimmer.mHasTintMode)
                val trackId: Int
                try {
                    // -Float.MAX_VALUE marks a format without a capture rate
                    val captureFrameRate: Float =
                        Util.Api29.getFloatFromIntOrFloat(format, "capture-rate", -3.4028235E38f)
                    // When a capture rate exists, it is stored as an mdta metadata entry under
                    // "com.android.capture.fps".
                    if (captureFrameRate != -3.4028235E38f) {
                        // The float's IEEE bits are split into four bytes, high byte first; for
                        // example 30f has bits 0x41F00000, giving bytes 41 F0 00 00.
                        val floatBits: Int = captureFrameRate.toBits()
                        val value: ByteArray =
                            byteArrayOf(
                                (floatBits shr 24).toByte(),
                                (floatBits shr 16).toByte(),
                                (floatBits shr 8).toByte(),
                                floatBits.toByte()
                            )
                        muxer.addMetadataEntry(
                            MdtaMetadataEntry("com.android.capture.fps", value, 0, 23)
                        )
                    }
                    val trackFormat = Util.Api29.createFormatFromMediaFormat(format)
                    val mp4Writer = muxer.mp4Writer
                    // Reads the next track id and then increments it, so the first call returns
                    // the muxer's starting nextTrackId and each later track gets the next integer.
                    trackId = muxer.nextTrackId
                    muxer.nextTrackId = trackId + 1
                    val track = Track(trackId, trackFormat)
                    val tracks = mp4Writer.tracks
                    tracks.add(track)
                    // The writer's track list is re-sorted with the comparator after every add, so
                    // its order can differ from the order tracks were added; trackIdToTrack keeps
                    // the order of addition.
                    Collections.sort(tracks, `Mp4Writer$$ExternalSyntheticLambda0`(0.toByte()))
                    muxer.trackIdToTrack.add(track)
                } catch (e: MuxerException) {
                    // The exception is passed to this helper, and the method then returns null
                    // instead of a track id.
                    `ZslControlImpl$$ExternalSyntheticLambda1`.m(e)
                    return null
                }
                trackId
            }

            // trySend does not suspend, and its result is dropped, so a value that a full or
            // closed channel rejects is lost silently.
            10 -> {
                (`f$0` as Channel<Any?>).trySend(`f$1`)
                Unit
            }

            // Builds the shape's outline for the current draw size and layout direction and stores
            // it in tmpOutline; the caller reads it from the node after invoke returns.
            11 -> {
                val node = `f$0` as BackgroundNode
                val scope = `f$1` as LayoutNodeDrawScope
                node.tmpOutline =
                    node.shape.createOutline(
                        scope.canvasDrawScope.drawContext.size,
                        scope.layoutDirection,
                        scope
                    )
                Unit
            }

            // Reads the node's current LocalPinnableContainer into the ref so the caller can use
            // it after this block runs.
            12 -> {
                (`f$0` as Ref.ObjectRef<Any?>).element =
                    (`f$1` as FocusableNode).currentValueOf(LocalPinnableContainer)
                Unit
            }

            // Builds a grid item provider from the current interval content of the derived state
            // and the grid's nearest range; a new provider is made each time this runs.
            13 -> {
                val intervalContent =
                    (`f$0` as DerivedSnapshotState<*>).value as LazyGridIntervalContent
                val gridState = `f$1` as LazyGridState
                val nearestRange = gridState.scrollPosition.nearestRangeState.value
                LazyGridItemProviderImpl(
                    gridState,
                    intervalContent,
                    MutableIntervalList(nearestRange, intervalContent)
                )
            }

            // Creates a LazySaveableStateHolder with an empty map of restored values, wrapping the
            // parent registry and the given holder.
            14 -> {
                LazySaveableStateHolder(
                    `f$0` as SaveableStateRegistry,
                    emptyMap(),
                    `f$1` as SaveableStateHolder
                )
            }

            // Staggered-grid version of id 13: the nearest range comes from the scroll position,
            // and the provider is rebuilt from the derived content.
            15 -> {
                val intervalContent =
                    (`f$0` as DerivedSnapshotState<*>).value as LazyStaggeredGridIntervalContent
                val gridState = `f$1` as LazyStaggeredGridState
                val nearestRange =
                    (gridState.scrollPosition.featureSelectionListenerExecutor
                        as LazyLayoutNearestRangeState).value
                LazyStaggeredGridItemProviderImpl(
                    gridState,
                    intervalContent,
                    MutableIntervalList(nearestRange, intervalContent)
                )
            }

            // Pager version of id 13: it pairs the pager state with the derived page content and
            // an interval list over the nearest range.
            16 -> {
                val intervalContent =
                    (`f$0` as DerivedSnapshotState<*>).value as PagerLayoutIntervalContent
                val pagerState = `f$1` as PagerState
                val nearestRange =
                    (pagerState.scrollPosition.nearestRangeState as LazyLayoutNearestRangeState).value
                PagerLazyLayoutItemProvider(
                    pagerState,
                    intervalContent,
                    MutableIntervalList(nearestRange, intervalContent)
                )
            }

            // Applies the link scope's annotators to its text and returns the styled result, or
            // `f$1` unchanged when there is no scope.
            17 -> {
                val linkScope = `f$0` as TextLinkScope?
                var annotatedString = `f$1` as AnnotatedString
                if (linkScope != null) {
                    val annotators = linkScope.annotators
                    val empty = annotators.isEmpty()
                    var currentAnnotatedString = linkScope.text
                    // With no annotators the scope text is written back unchanged; otherwise each
                    // annotator runs in list order on one shared TextAnnotatorScope, so later
                    // annotators see earlier styling.
                    if (!empty) {
                        val styledText = TextAnnotatorScope(currentAnnotatedString)
                        val size = annotators.size
                        for (index in 0 until size) {
                            (annotators[index] as Function1<TextAnnotatorScope, Any?>)
                                .invoke(styledText)
                        }
                        currentAnnotatedString = styledText.styledText
                    }
                    linkScope.text = currentAnnotatedString
                    // If the scope's text is null, the fallback string from `f$1` is returned even
                    // though the scope was updated.
                    if (currentAnnotatedString != null) {
                        annotatedString = currentAnnotatedString
                    }
                }
                annotatedString
            }

            // Handles a click on a link annotation; a custom listener always takes precedence over
            // default handling.
            18 -> {
                val annotation = `f$0` as AnnotatedString.Range<*>
                val uriHandler = `f$1` as AndroidUriHandler
                val item = annotation.item as LinkAnnotation
                if (item is LinkAnnotation.Url) {
                    val listener = item.linkInteractionListener
                    if (listener != null) {
                        listener.onClick(item)
                    } else {
                        // Without a listener, a Url link starts an ACTION_VIEW intent for the
                        // parsed URI using the handler's context.
                        try {
                            val url = item.url
                            try {
                                val context: Context = uriHandler.context
                                val uri = Uri.parse(url)
                                context.startActivity(Intent("android.intent.action.VIEW", uri))
                            } catch (e: ActivityNotFoundException) {
                                `OptionalProvider$$ExternalSyntheticLambda0`.m(
                                    `UseCaseCameraRequestControl$_CC`.m("Can't open ", url, "."),
                                    e
                                )
                            }
                        } catch (e: IllegalArgumentException) {
                            // a link that cannot be opened is ignored
                        }
                    }
                } else if (item is LinkAnnotation.Clickable) {
                    val listener = item.linkInteractionListener
                    if (listener != null) {
                        listener.onClick(item)
                    }
                }
                Unit
            }

            // Runs the provider lambda and keeps its result in the ref for the caller.
            19 -> {
                (`f$0` as Ref.ObjectRef<Any?>).element = (`f$1` as () -> Any?).invoke()
                Unit
            }

            // Asks the data provider for a position relative to the coordinates returned by the
            // lambda, then rounds it to whole pixels; for example (10.6, 3.4) becomes (11, 3).
            20 -> {
                (`f$0` as TextContextMenuDataProvider)
                    .position((`f$1` as () -> LayoutCoordinates).invoke())
                    .round()
            }

            // Runs the menu item's click action with the current menu session, so the item can act
            // on that session.
            21 -> {
                (`f$0` as TextContextMenuItem).onClick.invoke(
                    `f$1` as BasicTextContextMenuProvider.SessionImpl
                )
                Unit
            }

            // Passes the classification to the API 28 helper, which sends its legacy intent from
            // the given context.
            22 -> {
                TextClassificationHelperApi28.sendLegacyIntent(
                    `f$0` as Context,
                    `f$1` as TextClassification
                )
                Unit
            }

            // Same as id 12, but it reads the pinnable container from the selectable text node.
            23 -> {
                (`f$0` as Ref.ObjectRef<Any?>).element =
                    (`f$1` as SelectableTextAnnotatedStringNode).currentValueOf(LocalPinnableContainer)
                Unit
            }

            // Computes the magnifier center for a SelectionContainer; the result stays
            // Offset.Unspecified when nothing is selected or no handle is being dragged.
            24 -> {
                val manager = `f$0` as SelectionManager
                val magnifierSize: IntSize = (`f$1` as MutableState<IntSize>).value
                var center: Offset = Offset.Unspecified
                val selection = manager.selection
                if (selection != null) {
                    when (manager.draggingHandle) {
                        null -> {}
                        // The start and end handles center the magnifier on their own ends of the
                        // selection, using the current magnifier size.
                        Handle.SelectionStart -> {
                            center = getMagnifierCenter(manager, magnifierSize, selection.start)
                        }
                        Handle.SelectionEnd -> {
                            center = getMagnifierCenter(manager, magnifierSize, selection.end)
                        }
                        // A cursor handle is not valid here: the message goes to the helper and
                        // the method returns null instead of an offset.
                        Handle.Cursor -> {
                            `Path$$ExternalSyntheticBUOutline0`.m(
                                "SelectionContainer does not support cursor"
                            )
                            return null
                        }
                    }
                }
                center
            }

            // UNDISPATCHED runs the supervised block on the calling thread until its first
            // suspension point, before the launch call returns.
            25 -> {
                (`f$0` as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block =
                        `Threads$runAsyncSupervised$1`(`f$1` as Function1<*, *>, null, 1.toByte())
                            as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            // Computes the magnifier center for a text field drag; any missing value (drag
            // position, text, handle, state, layout, or text after transformation) leaves it at
            // Offset.Unspecified.
            26 -> {
                val manager = `f$0` as TextFieldSelectionManager
                val magnifierSize: IntSize = (`f$1` as MutableState<IntSize>).value
                var center: Offset = Offset.Unspecified
                val dragPosition = manager.currentDragPosition
                if (dragPosition != null) {
                    val transformedText = manager.transformedText
                    if (transformedText != null && transformedText.text.length != 0) {
                        val currentHandle: Handle? = manager.draggingHandle
                        if (currentHandle != null) {
                            // The cursor and the start handle both follow selection.start, while
                            // the end handle follows selection.end.
                            val originalOffset: Int =
                                when (currentHandle) {
                                    Handle.Cursor,
                                    Handle.SelectionStart -> manager.value.selection.start
                                    Handle.SelectionEnd -> manager.value.selection.end
                                }
                            val state = manager.state
                            if (state != null) {
                                val layoutResult = state.layoutResult
                                if (layoutResult != null) {
                                    val currentState = manager.state
                                    if (currentState != null) {
                                        val text =
                                            currentState.textDelegate.preferredFeatureGroup
                                                as AnnotatedString?
                                        if (text != null) {
                                            // The original offset is mapped into the transformed
                                            // text and clamped to its length, so an offset past
                                            // the end still resolves to a valid line.
                                            val textPos: Int =
                                                manager.offsetMapping
                                                    .originalToTransformed(originalOffset)
                                                    .coerceIn(0, text.text.length)
                                            val xCoordinate: Float =
                                                layoutResult
                                                    .translateDecorationToInnerCoordinates(dragPosition)
                                                    .x
                                            val layout = layoutResult.value
                                            val multiParagraph = layout.multiParagraph
                                            val line: Int = multiParagraph.getLineForOffset(textPos)
                                            val left: Float = layout.getLineLeft(line)
                                            val right: Float = layout.getLineRight(line)
                                            // The drag x is clamped to the line's horizontal
                                            // extent; min and max keep the bounds in order however
                                            // left and right compare.
                                            val x: Float =
                                                xCoordinate.coerceIn(min(left, right), max(left, right))
                                            // The magnifier is hidden when the finger is more than
                                            // half the magnifier width past the line; with width
                                            // 100 on a line from 0 to 200, a drag at x=260 clamps
                                            // to 200 and differs by 60, which hides it. A packed
                                            // size of 0 skips the check.
                                            if (
                                                magnifierSize.packedValue == 0L ||
                                                    !(abs(xCoordinate - x) > magnifierSize.width / 2)
                                            ) {
                                                val lineTop: Float = multiParagraph.getLineTop(line)
                                                // The vertical center is the middle of the line; for
                                                // example top 20 and bottom 40 give y=30.
                                                val y: Float =
                                                    (multiParagraph.getLineBottom(line) - lineTop) / 2.0f +
                                                        lineTop
                                                center = Offset(x, y)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                center
            }

            // Removes an outdated snackbar from the fade state once it is no longer the current
            // item.
            27 -> {
                val snackbarData = `f$0` as SnackbarHostState.SnackbarDataImpl
                val fadeState = `f$1` as FadeInFadeOutState<Any?>
                if (snackbarData != fadeState.current) {
                    // The removal predicate is built from the snackbar data, so only items that
                    // match it are removed from the list.
                    fadeState.items.removeAll(
                        `TextKt$$ExternalSyntheticLambda5`(snackbarData, 15.toByte()) as (Any?) -> Boolean
                    )
                    // The recompose scope is invalidated through its owner so the removal is seen;
                    // if the scope or owner is null, no recomposition is requested.
                    val scope = fadeState.scope
                    if (scope != null) {
                        val owner = scope.owner
                        if (owner != null) {
                            owner.invalidate(scope, null)
                        }
                    }
                }
                Unit
            }

            // Unregisters the listener from the accessibility manager it was registered with.
            28 -> {
                (`f$0` as Listener).unregister(`f$1` as AccessibilityManager)
                Unit
            }

            else -> {
                (`f$0` as CoroutineScope).launch(
                    block =
                        `BasicTooltipKt$anchorSemantics$1$1$1`(`f$1` as TooltipState, null, 0.toByte())
                            as suspend CoroutineScope.() -> Unit
                )
                // Launches the tooltip's anchor coroutine with the default start and returns true
                // right away, without waiting for it.
                true
            }
        }
    }
}
