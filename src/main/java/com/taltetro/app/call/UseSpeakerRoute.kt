/*
 * Closes the audio menu, calls legacyAudioRoute with only its first flag set, then sets speakerOn
 * to true.
 */
package com.taltetro.app.call

import android.content.Context
import androidx.compose.runtime.MutableState

private fun UseSpeakerRoute(context: Context, audioMenuOpen: MutableState<Boolean>, speakerOn: MutableState<Boolean>) {
    audioMenuOpen.value = false
    legacyAudioRoute(context, true, false)
    speakerOn.value = true
}
