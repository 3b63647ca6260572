/*
 * Renders the chat top bar's action buttons from state and callbacks that the caller supplies. A
 * search toggle always appears. Voice and video call buttons appear when canCall is true, and
 * group voice and video buttons appear when canGroupCall is true, so four call buttons show when
 * both are true. A More button opens a dropdown whose items come from ChatMoreMenuContent, which
 * receives most of the constructor fields. Click handlers are small action objects that hold the
 * MutableState handles, so their writes land in state the caller observes.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope

/**
 * Most fields, such as bridge, imToken, scope and the report and block states, are not read here
 * and only pass through to ChatMoreMenuContent; canCall and context are used both here and there.
 */
class TopAppBarActions(
    private val canCall: Boolean,
    private val canGroupCall: Boolean,
    private val onGroupCall: (video: Boolean) -> Unit,
    private val searchOpen: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val onCall: (video: Boolean) -> Unit,
    private val context: Context,
    private val peerAllowCalls: MutableState<Boolean>,
    private val isGroupChat: Boolean,
    private val scope: CoroutineScope,
    private val summaryLoading: MutableState<Boolean>,
    private val bridge: BridgeApi,
    private val imToken: String,
    private val myUserId: String,
    private val messages: State<List<Message>>,
    private val summaryResult: MutableState<BridgeApi.AiSummary?>,
    private val scheduleOpen: MutableState<Boolean>,
    private val members: State<List<GroupMembersInfo>>,
    private val groupPanelOpen: MutableState<Boolean>,
    private val chatInfoOpen: MutableState<Boolean>,
    private val secretMode: State<Boolean>,
    private val vm: ChatViewModel,
    private val peerBlocked: MutableState<Boolean>,
    private val peerUserId: String,
    private val blockConfirm: MutableState<Boolean>,
    private val reportTarget: MutableState<Message?>,
    private val reportOpen: MutableState<Boolean>
) {
    /**
     * rowScope is never read; the signature only matches an actions slot that receives a RowScope.
     */
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") rowScope: RowScope) {
        // Copying fields into locals lets the lambdas below capture those values instead of the
        // TopAppBarActions instance.
        val searchOpen = this.searchOpen
        val searchQuery = this.searchQuery
        // remember with no key builds the toggle on first composition and keeps it, bound to the
        // searchOpen and searchQuery objects seen at that time.
        IconButton(onClick = remember { SearchToggleAction(searchOpen, searchQuery) }, content = { SearchIcon(searchOpen)() })
        if (canCall) {
            val onCall = this.onCall
            val context = this.context
            val peerAllowCalls = this.peerAllowCalls
            // The call actions are not remembered, so new action objects are created on each
            // recomposition; each receives peerAllowCalls, which its icon also reads.
            IconButton(onClick = CallClickAction(onCall, context, peerAllowCalls), content = { ChatVoiceCallIcon(peerAllowCalls) })
            val onCall2 = this.onCall
            val context2 = this.context
            val peerAllowCalls2 = this.peerAllowCalls
            IconButton(onClick = ChatVideoCallClick(onCall2, context2, peerAllowCalls2), content = { ChatVideoCallIcon(peerAllowCalls2) })
        }
        if (canGroupCall) {
            val onGroupCall = this.onGroupCall
            // Keyed on onGroupCall, so the remembered action is rebuilt when a different callback
            // instance is passed in.
            IconButton(onClick = remember(onGroupCall) { ChatGroupCallOff(onGroupCall) }, content = { Icon(Icons.Filled.Call, L10n.tr("群语音通话", "Group voice call"), tint = EColors.brand) })
            IconButton(onClick = remember(onGroupCall) { ChatGroupCallOn(onGroupCall) }, content = { Icon(Icons.Filled.Videocam, L10n.tr("群视频通话", "Group video call"), tint = EColors.brand) })
        }
        // Whether the overflow menu is shown
        val moreExpanded = remember { mutableStateOf<Boolean>(false) }
        // DropdownMenu positions itself relative to its parent layout, so sharing this Box with
        // the More button anchors the menu at that button.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The open and dismiss actions are remembered once around the same moreExpanded state,
            // which starts false, so the menu is hidden on first composition.
            IconButton(onClick = remember { ChatMoreOpenOn(moreExpanded) }, content = { Icon(Icons.Filled.MoreVert, L10n.tr("更多", "More"), tint = EColors.inkSoft) })
            DropdownMenu(
                expanded = moreExpanded.value,
                onDismissRequest = remember { ChatMoreOpenOff(moreExpanded) }
            ) {
                // The content object is built on each composition of the menu and invoked with
                // this, the menu's ColumnScope; it also receives moreExpanded, which gives it
                // write access to the open state.
                ChatMoreMenuContent(
                    isGroupChat,
                    canCall,
                    scope,
                    moreExpanded,
                    summaryLoading,
                    bridge,
                    imToken,
                    myUserId,
                    messages,
                    summaryResult,
                    context,
                    scheduleOpen,
                    members,
                    groupPanelOpen,
                    chatInfoOpen,
                    secretMode,
                    vm,
                    peerBlocked,
                    peerUserId,
                    blockConfirm,
                    reportTarget,
                    reportOpen
                )(this)
            }
        }
    }
}
