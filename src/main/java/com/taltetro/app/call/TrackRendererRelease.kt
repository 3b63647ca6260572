package com.taltetro.app.call

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import livekit.org.webrtc.SurfaceViewRenderer

class TrackRendererRelease(
    private val disposableEffectScope: DisposableEffectScope,
    private val renderer: SurfaceViewRenderer,
) : DisposableEffectResult {
    /**
     * Frees the renderer when the effect leaves composition. Any failure during release is
     * ignored.
     */
    override fun dispose() {
        kotlin.runCatching {
            renderer.release()
        }
    }
}
