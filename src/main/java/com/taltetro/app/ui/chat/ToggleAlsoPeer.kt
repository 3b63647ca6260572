/*
 * Builds a callback that flips a boolean state each time it runs.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal fun ToggleAlsoPeer(alsoPeer: MutableState<Boolean>): () -> Unit =
    { alsoPeer.value = !alsoPeer.value }
