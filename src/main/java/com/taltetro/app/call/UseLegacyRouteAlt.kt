/*
 * Closes the audio menu and sets speakerOn to false before calling legacyAudioRoute with only its
 * second flag set.
 */
package com.taltetro.app.call

import android.content.Context
import androidx.compose.runtime.MutableState

private fun UseLegacyRouteAlt(context: Context, audioMenuOpen: MutableState<Boolean>, speakerOn: MutableState<Boolean>) {
    audioMenuOpen.value = false
    speakerOn.value = false
    legacyAudioRoute(context, false, true)
}
