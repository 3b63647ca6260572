package com.taltetro.app.call

import androidx.compose.runtime.MutableState

/**
 * Hides the audio menu without changing device or speaker state.
 */
private fun CloseAudioMenu(audioMenuOpen: MutableState<Boolean>) {
    audioMenuOpen.value = false
}
