package com.taltetro.app.ui.chat

import androidx.compose.foundation.lazy.LazyListState

import io.openim.android.sdk.models.Message

import kotlinx.coroutines.delay

/** Scrolls the chat list to its last message. */
internal class ScrollToLastMessage(
    private val shownMessages: List<Message>,
    private val listState: LazyListState,
) {

    /**
     * Does nothing on an empty list, where idx would be -1.
     */
    suspend fun scroll() {
        if (shownMessages.isEmpty()) return

        val idx = shownMessages.size - 1

        // Anchor at the last item, then repeat after short pauses.
        listState.scrollToItem(idx)
        // The repeats after 100 ms and 250 ms land on the true last item if items measured late
        // shift the end, or an older page loaded meanwhile (the list opens at the top, which asks
        // for one) moved it to a later index.
        delay(100)
        listState.scrollToItem(lastIndex())
        delay(250)
        listState.scrollToItem(lastIndex())
    }

    private fun lastIndex() = maxOf(shownMessages.size, listState.layoutInfo.totalItemsCount) - 1
}
