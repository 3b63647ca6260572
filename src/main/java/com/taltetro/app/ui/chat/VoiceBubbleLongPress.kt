/*
 * Forwards a long press to an optional callback, ignoring position; null does nothing.
 */
package com.taltetro.app.ui.chat

import androidx.compose.ui.geometry.Offset

internal class VoiceBubbleLongPress(private val onLongPress: (() -> Unit)?) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onLongPress?.invoke()
    }
}
