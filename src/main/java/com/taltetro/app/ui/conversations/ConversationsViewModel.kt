/*
 * Holds the conversation list for a screen as state flows, loading it through IM and keeping it
 * current. A refresh fetches the list, adds the bot_ai conversation if it is missing, fills blank
 * identity fields from rows already held, and sorts the result. Live changes from
 * IM.conversationChanges are merged into the same list in the same way. Pin and mute call IM and
 * then refresh, while delete removes the row locally. Any failure is stored in error until
 * clearError is called.
 */
package com.taltetro.app.ui.conversations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ConversationsViewModel : ViewModel() {
    private val _conversations = MutableStateFlow<List<ConversationInfo>>(emptyList())
    val conversations: StateFlow<List<ConversationInfo>> = _conversations

    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    init { refresh() }

    /** Called once the screen has shown the error. */
    fun clearError() { _error.value = null }

    fun refresh() {
        viewModelScope.launch {
            // The spinner shows only when nothing is listed yet, so a refresh with rows on screen
            // updates them silently. Loading is reset to false after both success and failure.
            if (_conversations.value.isEmpty()) _loading.value = true
            runCatching { IM.conversations() }
                .onSuccess { fetched ->
                    // Make sure the bot_ai conversation is listed even when the server omits it
                    val list = if (fetched.none { it.userID == "bot_ai" }) {
                        // If fetching the bot_ai conversation throws or returns null, the fetched
                        // list is used unchanged.
                        runCatching { IM.oneConversation("bot_ai", 1) }.getOrNull()?.let { fetched + it } ?: fetched
                    } else {
                        fetched
                    }
                    // Current rows are indexed by conversationID so refreshed rows with a blank
                    // name or avatar keep the ones already shown.
                    val currentByID = _conversations.value.associateBy { it.conversationID }
                    _conversations.value = sort(list.map { next -> mergeIdentity(next, currentByID[next.conversationID]) })
                }.onFailure { _error.value = it.message }
            _loading.value = false
        }
    }

    fun pin(c: ConversationInfo, pinned: Boolean) {
        viewModelScope.launch { runCatching { IM.pinConversation(c.conversationID, pinned) }
            .onSuccess { refresh() }.onFailure { _error.value = it.message } }
    }
    fun mute(c: ConversationInfo, muted: Boolean) {
        viewModelScope.launch { runCatching { IM.muteConversation(c.conversationID, muted) }
            .onSuccess { refresh() }.onFailure { _error.value = it.message } }
    }
    fun delete(c: ConversationInfo) {
        viewModelScope.launch { runCatching { IM.deleteConversation(c.conversationID) }
            .onSuccess { _conversations.value = _conversations.value.filterNot { x -> x.conversationID == c.conversationID } }
            .onFailure { _error.value = it.message } }
    }

    // ── Realtime patch: live changes merged into the list, keyed by conversationID ──
    init {
        viewModelScope.launch {
            IM.conversationChanges.collect { incoming ->
                val byID = _conversations.value.associateBy { it.conversationID }.toMutableMap()
                // Incoming rows replace held rows with the same ID or are added as new ones, and
                // rows missing from the batch stay. For example, a list of A and B with incoming
                // B' and C gives A, B' and C before sorting.
                incoming.forEach { next -> byID[next.conversationID] = mergeIdentity(next, byID[next.conversationID]) }
                _conversations.value = sort(byID.values)
            }
        }
    }

    /** Fills blank identity fields (name, avatar, user and group IDs) of the
     * incoming row from the existing row, keeping everything else from the
     * incoming row. */
    private fun mergeIdentity(next: ConversationInfo, old: ConversationInfo?): ConversationInfo {
        // The incoming row is changed in place and returned. With no old row, it is returned
        // untouched.
        if (old == null) return next
        if (next.showName.isNullOrBlank()) next.showName = old.showName
        if (next.faceURL.isNullOrBlank()) next.faceURL = old.faceURL
        if (next.userID.isNullOrBlank()) next.userID = old.userID
        if (next.groupID.isNullOrBlank()) next.groupID = old.groupID
        return next
    }

    /** bot_ai first, then pinned, then newest activity. Applied to both
     * refresh results and live changes. */
    private fun sort(list: Collection<ConversationInfo>): List<ConversationInfo> =
        list.sortedWith(
            compareByDescending<ConversationInfo> { it.userID == "bot_ai" }
                .thenByDescending { it.isPinned }
                .thenByDescending { it.latestMsgSendTime }
        )
}
