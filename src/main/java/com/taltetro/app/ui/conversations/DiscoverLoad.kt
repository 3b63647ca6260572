package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

/**
 * DiscoverDialog's search action: runs [load] with the current query.
 */
class DiscoverLoad(
    private val q: MutableState<String>,
    private val load: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Reads q when invoked, so the latest typed query is searched.
        load(q.value)
    }
}
