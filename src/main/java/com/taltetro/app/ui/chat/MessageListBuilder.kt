/*
 * Builds the body of a lazy message list. When invoked with a LazyListScope, it emits one item per
 * entry in the message list supplied at construction and renders each one as a MessageBubble. The
 * constructor's states are shared with the enclosing screen. A row gets its per-message flags in
 * one of two ways: it reads a state's current value directly, or it receives a value supplier plus
 * the message through small helper classes. User actions go to handler objects bound to the same
 * message. Many of these handlers are handed the caller's MutableState holders, such as
 * forwardMsg, deleteConfirm, reportTarget, commentsFor and profileFor, which let them change the
 * screen.
 */
package com.taltetro.app.ui.chat

// The per-message list body: one row per shown message, keyed per message.
internal class MessageListBuilder(
    private val shownMessages: List<io.openim.android.sdk.models.Message>,
    private val revokedIDs: androidx.compose.runtime.State<Map<String, Boolean>>,
    private val deletedIDs: androidx.compose.runtime.State<Set<String>>,
    private val selMode: androidx.compose.runtime.MutableState<Boolean>,
    private val selected: androidx.compose.runtime.MutableState<Set<String>>,
    private val myUserID: String,
    private val imToken: String,
    private val vm: ChatViewModel,
    private val canCall: Boolean,
    private val isGroupChat: Boolean,
    private val isAdmin: Boolean,
    private val canGroupCall: Boolean,
    private val onGroupCall: (video: Boolean) -> Unit,
    private val edits: androidx.compose.runtime.State<Map<String, String>>,
    private val secretTexts: androidx.compose.runtime.State<Map<String, String>>,
    private val readIDs: androidx.compose.runtime.State<Set<String>>,
    private val failedIDs: androidx.compose.runtime.State<Set<String>>,
    private val sendProgress: androidx.compose.runtime.State<Map<String, Int>>,
    private val highlightMsgID: androidx.compose.runtime.MutableState<String?>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val context: android.content.Context,
    private val listState: androidx.compose.foundation.lazy.LazyListState,
    private val reactions: androidx.compose.runtime.State<Map<String, Map<String, Set<String>>>>,
    private val cmtCounts: androidx.compose.runtime.MutableState<Map<String, Int>>,
    private val commentsFor: androidx.compose.runtime.MutableState<String?>,
    private val bridge: com.taltetro.app.data.BridgeApi,
    private val input: androidx.compose.runtime.MutableState<String>,
    private val draftBeforeEdit: androidx.compose.runtime.MutableState<String>,
    private val forwardMsg: androidx.compose.runtime.MutableState<io.openim.android.sdk.models.Message?>,
    private val deleteConfirm: androidx.compose.runtime.MutableState<io.openim.android.sdk.models.Message?>,
    private val previewImage: androidx.compose.runtime.MutableState<String?>,
    private val previewVideo: androidx.compose.runtime.MutableState<String?>,
    private val reportTarget: androidx.compose.runtime.MutableState<io.openim.android.sdk.models.Message?>,
    private val reportOpen: androidx.compose.runtime.MutableState<Boolean>,
    private val profileFor: androidx.compose.runtime.MutableState<Triple<String, String, String>?>,
    private val onCall: (video: Boolean) -> Unit,
    private val peerAllowCalls: androidx.compose.runtime.MutableState<Boolean?>,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    // The item count is taken once from shownMessages. Both the key lambda and the content lambda
    // index into that same list, so index i always refers to the same message in both places.
    override fun invoke(listScope: androidx.compose.foundation.lazy.LazyListScope) {
        // Compose requires item keys to be unique within a lazy list, and a duplicate key throws
        // during layout. Stable keys let each row keep its remembered state, and let the list keep
        // its scroll anchor, when messages are inserted or removed above it.
        listScope.items(shownMessages.size, key = { i -> MessageKeyLambda(i, shownMessages[i]) }) { i ->
            val m = shownMessages[i]
            // This is recomputed every time the row composes and is true only when error() returns
            // 1. The value is passed to the bubble as serverGone without further interpretation
            // here.
            val serverGone = m.error() == 1
            // Call options depend on the chat type: a one-to-one call needs both canCall and a
            // non-group chat, while a group call needs both a group chat and canGroupCall. In a
            // group chat isRead is always true; otherwise it is true only when readIDs contains
            // the clientMsgID. uploadProgress falls back to -1 when sendProgress has no entry for
            // this message. Reading selMode, readIDs, failedIDs, sendProgress and highlightMsgID
            // through .value inside the item content subscribes this row to changes in those
            // states.
            MessageBubble(message = m, isSystem = com.taltetro.app.ui.chat.isSystemRow(i, myUserID, m.sendID),
                isRevoked = com.taltetro.app.ui.chat.MessageBubbleRevokedLambda({ revokedIDs.value }, m), isDeleted = com.taltetro.app.ui.chat.MessageBubbleDeletedLambda({ deletedIDs.value }, m), serverGone = serverGone, isSelecting = selMode.value, isSelected = com.taltetro.app.ui.chat.MessageBubbleSelectedLambda({ selected.value }, m), onToggleSelect = com.taltetro.app.ui.chat.MessageBubbleToggleSelectLambda(selected, m), myUserID = myUserID, imToken = imToken, vm = vm, canCall = canCall && !isGroupChat, canGroupCall = isGroupChat && canGroupCall, onGroupCall = onGroupCall,
                editedText = com.taltetro.app.ui.chat.MessageBubbleEditedTextLambda({ edits.value }, m),
                secretLabel = com.taltetro.app.ui.chat.MessageBubbleSecretLabelLambda({ secretTexts.value }, m),
                isRead = isGroupChat || readIDs.value.contains(m.clientMsgID), isFailed = failedIDs.value.contains(m.clientMsgID), uploadProgress = sendProgress.value[m.clientMsgID] ?: -1, highlightKey = highlightMsgID.value, scope = scope, context = context, canTranscribeVoice = true,
                onTranscribeVoice = com.taltetro.app.ui.chat.TranscribeVoiceAction(scope, m, context, bridge, imToken, myUserID),
                listState = listState, isJumpTarget = false, reactions = com.taltetro.app.ui.chat.MessageBubbleReactionsLambda({ reactions.value }, m), commentCount = com.taltetro.app.ui.chat.MessageBubbleCommentCountLambda({ cmtCounts.value }, m), myID = myUserID, onToggleReaction = com.taltetro.app.ui.chat.MessageBubbleToggleReactionLambda(vm, m), onOpenComments = com.taltetro.app.ui.chat.MessageBubbleOpenCommentsLambda(commentsFor, m),
                onResend = com.taltetro.app.ui.chat.MessageBubbleResendLambda(scope, vm, m, context, failedIDs, sendProgress),
                onOpenSecretNote = com.taltetro.app.ui.chat.MessageBubbleOpenSecretNoteLambda(scope, bridge, imToken, m), onEdit = com.taltetro.app.ui.chat.MessageBubbleEditLambda(scope, m, context, bridge, vm, m, input, draftBeforeEdit), onForward = com.taltetro.app.ui.chat.MessageBubbleForwardLambda(forwardMsg, m), onDelete = com.taltetro.app.ui.chat.MessageBubbleDeleteLambda(deleteConfirm, m), onReport = com.taltetro.app.ui.chat.MessageBubbleReportLambda(reportTarget, reportOpen, m), onSelectToggle = com.taltetro.app.ui.chat.MessageBubbleSelectToggleLambda(selMode, selected, m), onOpenImage = previewImage::value::set, onOpenVideo = previewVideo::value::set,
                onSetReaction = com.taltetro.app.ui.chat.MessageBubbleSetReactionLambda(vm, m), onViewProfile = com.taltetro.app.ui.chat.MessageBubbleViewProfileLambda(profileFor, m), onHold = com.taltetro.app.ui.chat.MessageBubbleHoldLambda(m, bridge, scope, onCall, peerAllowCalls), myReaction = null
            )
        }
    }
}
