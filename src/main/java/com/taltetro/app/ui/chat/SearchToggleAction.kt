/*
 * Click handler that flips searchOpen and clears searchQuery, so both opening and closing search
 * leave an empty query.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

import kotlin.Unit

internal class SearchToggleAction(
    private val searchOpen: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
) : Function0<Unit> {

    override fun invoke() {
        writeSearchOpen(searchOpen, !readSearchOpen(searchOpen))
        writeSearchQuery(searchQuery, "")
    }
}
