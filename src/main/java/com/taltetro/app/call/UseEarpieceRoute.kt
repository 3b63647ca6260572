/*
 * Closes the audio menu, calls legacyAudioRoute with both flags false, then sets speakerOn to
 * false.
 */
package com.taltetro.app.call

import android.content.Context
import androidx.compose.runtime.MutableState

private fun UseEarpieceRoute(context: Context, audioMenuOpen: MutableState<Boolean>, speakerOn: MutableState<Boolean>) {
    audioMenuOpen.value = false
    legacyAudioRoute(context, false, false)
    speakerOn.value = false
}
