package com.taltetro.app.call

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import io.livekit.android.room.track.VideoTrack
import livekit.org.webrtc.SurfaceViewRenderer

class TrackRendererDispose(
    private val disposableEffectScope: DisposableEffectScope,
    private val track: VideoTrack,
    private val renderer: SurfaceViewRenderer,
) : DisposableEffectResult {
    /**
     * Detaches the renderer from the track when the effect leaves composition. Failures are
     * ignored so disposal never throws.
     */
    override fun dispose() {
        kotlin.runCatching {
            track.removeRenderer(renderer)
        }
    }
}
