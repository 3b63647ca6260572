/*
 * Handles a tap on a voice bubble's bars. When inactive it only calls toggle; when active it seeks
 * to the tapped horizontal fraction.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class VoiceBubbleSeekTap(
    private val active: Boolean,
    private val toggle: () -> Unit,
    private val barsWidthPx: MutableState<Int>,
    private val progress: MutableState<Float>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (!active) {
            toggle()
            return
        }
        val w = voiceBubbleBarsWidth(barsWidthPx)
        // Example: x=60 on 240 px gives 0.25. seekTo gets the raw fraction, but the progress state
        // is clamped to 0..1.
        val frac = offset.x / w
        AudioPlayer.seekTo(frac)
        setVoiceProgress(progress, frac.coerceIn(0f, 1f))
    }
}
