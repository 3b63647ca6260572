/*
 * Flips searchOpen on each click; closing search also empties the query, so reopening it starts
 * blank.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

internal class SearchToggleClick(private val searchOpen: MutableState<Boolean>, private val searchQuery: MutableState<String>) : () -> Unit {
    override fun invoke() {
        searchOpen.value = !searchOpen.value
        if (!searchOpen.value) searchQuery.value = ""
    }
}
