package com.taltetro.app.call

import androidx.compose.runtime.MutableState

/**
 * Only shows the audio menu; routing and device state stay untouched.
 */
private fun OpenAudioMenu(audioMenuOpen: MutableState<Boolean>) {
    audioMenuOpen.value = true
}
