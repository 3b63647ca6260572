package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Change handler for the chat screen — search-bar query change. */
internal class SearchQueryChange(
    private val searchQuery: MutableState<String>,
) : (String) -> Unit {

    /**
     * Stores the raw text as typed, without trimming, so an empty string clears the query.
     */
    override fun invoke(it: String) {
        searchQuery.value = it
    }
}
