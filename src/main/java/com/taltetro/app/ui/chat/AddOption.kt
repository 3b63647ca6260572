package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Append a blank option row. */
internal fun addOption(opts: MutableState<List<String>>): () -> Unit {
    // Appends a blank option at the end of the list.
    return { opts.value = opts.value + "" }
}
