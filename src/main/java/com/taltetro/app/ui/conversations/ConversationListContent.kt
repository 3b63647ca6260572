/*
 * Fills a LazyColumn with the conversation list when applied to a LazyListScope: eight skeleton
 * placeholders appear only while loading with an empty list, then each shown conversation gets a
 * row and an inset divider. Row actions go to the view model (pin, mute, delete), the caller's
 * onOpen, or shared MutableState holders. Archiving updates the archived set and persists it for
 * the current user. Online status and profile access apply only to conversationType 1.
 */
package com.taltetro.app.ui.conversations

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.Credentials
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.ConversationInfo

/**
 * The conversation LazyColumn body: [skeleton] placeholders while loading
 * with nothing to show yet, then one ConversationRow + divider per shown
 * conversation, keyed by conversation id.
 */
class ConversationListContent(
    private val shown: List<ConversationInfo>,
    private val loading: State<Boolean>,
    private val checkChannel: (ConversationInfo) -> Boolean,
    private val online: MutableState<Set<String>>,
    private val archived: MutableState<Set<String>>,
    private val onOpen: (ConversationInfo) -> Unit,
    private val vm: ConversationsViewModel,
    private val context: Context,
    private val me: Credentials,
    private val profileFor: MutableState<ConversationInfo?>,
    private val skeleton: @Composable LazyItemScope.(Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Skeletons appear only when shown is empty, so placeholders and real rows never appear
        // together.
        if (loading.value && shown.isEmpty()) {
            lazyColumn.items(8, itemContent = skeleton)
        }
        // Lazy list keys must be unique, so each conversationID may occur only once in shown.
        lazyColumn.items(shown, key = { it.conversationID }) { conv ->
            val isChannel = checkChannel(conv)
            // Only type 1 conversations can be online; other types stay offline even if their
            // userID is in the set.
            val isOnline = conv.conversationType == 1 && conv.userID in online.value
            val isArchived = conv.conversationID in archived.value
            ConversationRow(
                conv,
                isChannel,
                isOnline,
                isArchived,
                { onOpen(conv) },
                { vm.pin(conv, !conv.isPinned) },
                // recvMsgOpt 2 means already muted; otherwise mute
                { vm.mute(conv, conv.recvMsgOpt != 2) },
                {
                    // Toggles membership in a new set, so the state sees a changed value: with
                    // archived {a}, tapping a gives {} and tapping b gives {a, b}.
                    val now = if (conv.conversationID in archived.value)
                        archived.value - conv.conversationID else archived.value + conv.conversationID
                    archived.value = now
                    saveArchived(context, me.userID, now)
                },
                { vm.delete(conv) },
                if (conv.conversationType == 1 && !conv.userID.isNullOrBlank()) ({ profileFor.value = conv }) else null,
            )
            HorizontalDivider(
                modifier = Modifier.padding(start = 80.dp),
                thickness = 0.5.dp,
                color = EColors.line.copy(alpha = 0.7f),
            )
        }
    }
}
