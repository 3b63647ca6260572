/*
 * Text change handler that writes each new input string into the shared search query.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

internal class SearchQueryChange(private val searchQuery: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        searchQuery.value = it
    }
}
