package com.taltetro.app.call

import androidx.compose.runtime.DisposableEffectResult

/**
 * Stops the ringer whenever the owning effect leaves composition or restarts.
 */
private class RingerStopOnDispose : DisposableEffectResult {
    override fun dispose() = Ringer.stop()
}
