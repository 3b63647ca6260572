/*
 * Packs several unrelated one-argument callbacks into one class. A constructor stores up to six
 * captured values plus a selector byte, and invoke casts those values back to the types the chosen
 * body expects and applies them to the single argument p1. The public constructors only reorder
 * their parameters into the private one, so arg1 is always the single Boolean slot. The bodies
 * update text-field state after layout, add bottom-sheet accessibility actions, fill lazy lists,
 * and pass a DisposableEffectScope on to settingsListPaneEffect. If the selector and the stored
 * value types do not match, invoke fails with a ClassCastException at the first cast.
 */
package androidx.compose.foundation.text

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.isSelectionHandleInVisibleBoundDefault
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.concurrent.futures.`ListenableFutureKt$await$2$1`
import org.signal.core.ui.compose.list.ReorderBuffer
import org.signal.core.ui.compose.list.ReorderableListState
import org.signal.mediasend.screens.edit.`ThumbnailRowKt$ThumbnailRow$lambda$10$0$0$$inlined$itemsIndexed$default$2`
import org.signal.mediasend.screens.edit.`ThumbnailRowKt$ThumbnailRow$lambda$10$0$0$$inlined$itemsIndexed$default$3`
import org.signal.network.`NetworkResult$Companion$$ExternalSyntheticLambda2`
import org.thoughtcrime.securesms.components.settings.app.backups.BackupsSettingsState
import org.thoughtcrime.securesms.components.settings.app.backups.buildSettingsItems
import org.thoughtcrime.securesms.vutalk.chats.chatFoldersListItems
import org.thoughtcrime.securesms.vutalk.main.settingsListPaneEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A single Function1 that runs one of several lambda bodies; [classId] selects which one,
 * and [arg0] to [arg5] hold the values each body captured.
 */
class CoreTextFieldLambda7 : Function1<Any?, Any?> {
    /**
     * The Boolean already sits second, so every value moves into the private constructor in the
     * same order.
     */
    constructor(arg0: Any?, arg1: Boolean, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?, classId: Byte)
        : this(classId, arg0, arg1, arg2, arg3, arg4, arg5)

    /**
     * Here the Boolean arrives fifth. It moves to the arg1 field, and the caller's arg1 to arg3
     * shift into fields arg2 to arg4; for example, the caller's arg1 becomes field arg2.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Boolean, arg5: Any?, classId: Byte)
        : this(classId, arg0, arg4, arg1, arg2, arg3, arg5)

    /**
     * Fixes the selector at 3. The state goes to arg0, the Boolean to arg1, the Function1 to arg2,
     * and the three Function0 values to arg3 to arg5 in their given order, which matches the casts
     * in branch 3.
     */
    constructor(
        arg0: Function0<Unit>,
        arg1: Function0<Unit>,
        arg2: Function0<Unit>,
        arg3: Function1<Any?, Unit>,
        arg4: BackupsSettingsState,
        arg5: Boolean,
    ) : this(3, arg4, arg5, arg3, arg0, arg1, arg2)

    /**
     * Chooses the branch in invoke; any value other than 0 to 4 falls into the last branch.
     */
    val classId: Byte
    val arg0: Any?
    val arg1: Boolean
    /**
     * arg2 to arg5 are untyped; each branch casts them to its own types, so the same slot holds
     * different kinds of object per selector.
     */
    val arg2: Any?
    val arg3: Any?
    val arg4: Any?
    val arg5: Any?

    private constructor(
        classId: Byte,
        arg0: Any?,
        arg1: Boolean,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        arg5: Any?,
    ) {
        this.classId = classId
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
    }

    /**
     * Casts to generic Map and Function types cannot be checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (classId.toInt()) {
            // Runs once the text field has been positioned. It stores the new coordinates,
            // refreshes toolbar and handle visibility, and forwards the latest layout to the
            // current input session.
            0 -> {
                val localState = arg0 as LegacyTextFieldState
                val windowInfo = arg2 as WindowInfo
                val manager = arg3 as TextFieldSelectionManager
                val value = arg4 as TextFieldValue
                val offsetMapping = arg5 as OffsetMapping
                val localEnabled = arg1
                val coordinates = p1 as LayoutCoordinates
                // Both the state and its layout result get the new coordinates; the layout-result
                // update is skipped while no text layout exists.
                localState._layoutCoordinates = coordinates
                localState.layoutResult?.let {
                    it.innerTextFieldCoordinates = coordinates
                }
                // When the field is disabled, nothing beyond storing the coordinates happens.
                if (localEnabled) {
                    // In selection mode the toolbar is shown only if it was requested and the
                    // window has focus. Each handle is shown only when it lies within visible
                    // bounds, and the cursor handle only when the selection is collapsed.
                    if (localState.handleState == HandleState.Selection) {
                        if (localState.showFloatingToolbar && windowInfo.isWindowFocused) {
                            manager.showSelectionToolbar()
                        } else {
                            manager.hideSelectionToolbar()
                        }
                        localState.showSelectionHandleStart =
                            manager.isSelectionHandleInVisibleBoundDefault(true)
                        localState.showSelectionHandleEnd =
                            manager.isSelectionHandleInVisibleBoundDefault(false)
                        localState.showCursorHandle = value.selection.collapsed
                    } else if (localState.handleState == HandleState.Cursor) {
                        localState.showCursorHandle =
                            manager.isSelectionHandleInVisibleBoundDefault(true)
                    }
                    localState.notifyFocusedRect(value, offsetMapping)
                    val layoutResult = localState.layoutResult
                    if (layoutResult != null) {
                        val inputSession = localState.inputSession
                        // The layout goes to the platform only with an input session, focus,
                        // attached inner coordinates and decoration-box coordinates; if any check
                        // fails, the update is skipped with no error.
                        if (inputSession != null && localState.hasFocus) {
                            val innerTextFieldCoordinates = layoutResult.innerTextFieldCoordinates
                            if (innerTextFieldCoordinates != null && innerTextFieldCoordinates.isAttached) {
                                val decorationBoxCoordinates = layoutResult.decorationBoxCoordinates
                                if (decorationBoxCoordinates != null) {
                                    val textLayoutResult = layoutResult.value
                                    val textFieldToRootTransform =
                                        `ListenableFutureKt$await$2$1`(innerTextFieldCoordinates, 2.toByte())
                                    val innerTextFieldBounds = innerTextFieldCoordinates.visibleBounds()
                                    // Decoration-box bounds expressed in the inner text field's
                                    // coordinate space.
                                    val decorationBoxBounds =
                                        innerTextFieldCoordinates.localBoundingBoxOf(decorationBoxCoordinates, false)
                                    // Only the session that is still the current one receives the layout update
                                    if (inputSession.textInputService._currentInputSession.get() == inputSession) {
                                        inputSession.platformTextInputService.updateTextLayoutResult(
                                            value,
                                            offsetMapping,
                                            textLayoutResult,
                                            textFieldToRootTransform,
                                            innerTextFieldBounds,
                                            decorationBoxBounds,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            // Sheet actions are added only when the sheet has more than one anchor and partial
            // expansion is allowed; otherwise p1 gets no actions at all.
            1 -> {
                val sheetState = arg0 as SheetState
                val expand = arg2 as String
                val collapse = arg3 as String
                val dismiss = arg4 as String
                val scope = arg5 as CoroutineScope
                val hasPartialExpansion = arg1
                val semantics = p1 as SemanticsPropertyReceiver
                if (sheetState.anchoredDraggableState.anchors.anchors.size > 1 && hasPartialExpansion) {
                    // From PartiallyExpanded the only move offered is Expand; from any other value
                    // it is Collapse. Each is added only if confirmValueChange accepts the target
                    // value.
                    if (sheetState.currentValue == SheetValue.PartiallyExpanded) {
                        if (sheetState.anchoredDraggableState
                                .confirmValueChange(SheetValue.Expanded)
                        ) {
                            // The action launches the animation in scope and returns true at once,
                            // before the sheet has moved.
                            semantics[SemanticsActions.Expand] = AccessibilityAction(expand) {
                                scope.launch { sheetState.expand() }
                                true
                            }
                        }
                    } else if (sheetState.anchoredDraggableState
                            .confirmValueChange(SheetValue.PartiallyExpanded)
                    ) {
                        semantics[SemanticsActions.Collapse] = AccessibilityAction(collapse) {
                            scope.launch { sheetState.partialExpand() }
                            true
                        }
                    }
                    // Dismiss is offered only when the sheet is allowed to enter its hidden state.
                    if (!sheetState.skipHiddenState) {
                        semantics[SemanticsActions.Dismiss] = AccessibilityAction(dismiss) {
                            scope.launch { sheetState.hide() }
                            true
                        }
                    }
                }
                return Unit
            }
            // Emits one lazy-list item for each entry in the reorder buffer. The key, content type
            // and item content are all built from the same items list, and the content also
            // captures the item map, reorder and pager state, the Boolean and the action callback.
            2 -> {
                val reorderBuffer = arg0 as ReorderBuffer
                val itemMap = arg2 as Map<*, *>
                val reorderState = arg3 as ReorderableListState
                val pagerState = arg4 as PagerState
                val onItemAction = arg5 as Function1<*, *>
                val scope = p1 as LazyListScope
                val items = reorderBuffer.items
                val itemKey = `NetworkResult$Companion$$ExternalSyntheticLambda2`(3.toByte())
                // The count is read once, so it matches the list that the key, content type and
                // content objects hold.
                val count = items.size
                val key = `Latch$await$2$2`(itemKey, items, 25.toByte())
                val contentType =
                    `ThumbnailRowKt$ThumbnailRow$lambda$10$0$0$$inlined$itemsIndexed$default$2`(items, 0.toByte())
                val itemContent = `ThumbnailRowKt$ThumbnailRow$lambda$10$0$0$$inlined$itemsIndexed$default$3`(
                    items,
                    itemMap,
                    reorderState,
                    pagerState,
                    arg1,
                    onItemAction,
                )
                scope.items(count, key, contentType, ComposableLambdaImpl(2039820996, true, itemContent))
                return Unit
            }
            // Builds the backup settings list into the LazyListScope and returns the result; the
            // argument order differs from the field order that the third constructor sets.
            3 -> {
                val backupsSettingsState = arg0 as BackupsSettingsState
                return buildSettingsItems(
                    backupsSettingsState,
                    arg2 as Function1<Any?, Unit>,
                    arg3 as Function0<Unit>,
                    arg4 as Function0<Unit>,
                    arg5 as Function0<Unit>,
                    arg1,
                    p1 as LazyListScope,
                )
            }
            // Passes the folder tiles, reorder state, both callbacks, the Boolean and the folder
            // state to chatFoldersListItems with the LazyListScope, and returns its result.
            4 -> {
                val tiles = arg0 as ArrayList<*>
                val reorderState = arg2 as ReorderableListState
                val onSelectionChanged = arg3 as Function0<Unit>
                val onFolderClick = arg4 as Function1<Any?, Unit>
                val folderState = arg5 as MutableState<*>
                return chatFoldersListItems(
                    tiles,
                    reorderState,
                    onSelectionChanged,
                    onFolderClick,
                    arg1,
                    folderState,
                    p1 as LazyListScope,
                )
            }
            else -> {
                // Reached for selector 5 and for any other unhandled value; p1 must then be a
                // DisposableEffectScope.
                val firstState = arg0 as MutableState<*>
                val secondState = arg2 as MutableState<*>
                val thirdState = arg3 as MutableState<*>
                val fourthState = arg4 as MutableState<*>
                val activity = arg5 as Activity
                return settingsListPaneEffect(
                    firstState,
                    arg1,
                    secondState,
                    thirdState,
                    fourthState,
                    activity,
                    p1 as DisposableEffectScope,
                )
            }
        }
    }
}
