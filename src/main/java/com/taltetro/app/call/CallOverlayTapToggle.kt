package com.taltetro.app.call

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Tapping the full-screen surface toggles the chrome — but only during the video stage.
 */
private class CallOverlayTapToggle(
    private val videoStage: Boolean,
    private val uiHidden: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        // Outside the video stage taps change nothing, so the chrome stays as is.
        if (videoStage) {
            uiHidden.value = !uiHidden.value
        }
    }
}
