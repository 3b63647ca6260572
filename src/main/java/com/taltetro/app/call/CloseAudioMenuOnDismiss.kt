package com.taltetro.app.call

import androidx.compose.runtime.MutableState

/**
 * Same write as CloseAudioMenu; device and speaker state stay unchanged.
 */
private fun CloseAudioMenuOnDismiss(audioMenuOpen: MutableState<Boolean>) {
    audioMenuOpen.value = false
}
