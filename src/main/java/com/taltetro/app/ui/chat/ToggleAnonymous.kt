/*
 * Returns a handler that flips the anonymous flag on each call.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** Anonymous toggle. */
internal fun toggleAnonymous(a: MutableState<Boolean>): () -> Unit {
    return { a.value = !a.value }
}
