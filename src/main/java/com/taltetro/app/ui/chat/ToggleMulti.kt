/*
 * Returns a handler that flips the multi-select flag on each call.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Multi-select toggle. */
internal fun toggleMulti(m: MutableState<Boolean>): () -> Unit {
    return { m.value = !m.value }
}
