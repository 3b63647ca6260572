/*
 * Turns any tap, wherever it lands, into a call to toggle.
 */
package com.taltetro.app.ui.chat

import androidx.compose.ui.geometry.Offset

internal class VoiceBubbleTap(private val toggle: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        toggle()
    }
}
