/*
 * Builds a handler that drops the option at index i.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Remove an option. */
internal fun removeOption(opts: MutableState<List<String>>, i: Int): () -> Unit {
    // An out-of-range i leaves the list unchanged.
    return { opts.value = opts.value.filterIndexed { j, _ -> j != i } }
}
