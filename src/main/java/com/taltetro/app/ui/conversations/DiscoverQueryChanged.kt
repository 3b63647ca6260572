package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

/**
 * DiscoverDialog's search field change handler: stores the typed query.
 */
class DiscoverQueryChanged(
    private val q: MutableState<String>,
) : (String) -> Unit {
    /**
     * Only stores the text; searching waits until DiscoverLoad runs.
     */
    override fun invoke(newQuery: String) {
        q.value = newQuery
    }
}
