/*
 * Builds an edit handler for the option at index i.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** One poll option. */
internal fun optionChanged(opts: MutableState<List<String>>, i: Int): (String) -> Unit {
    // An out-of-range i replaces nothing.
    return { v -> opts.value = opts.value.mapIndexed { j, x -> if (j == i) v else x } }
}
