package com.taltetro.app.call

import android.media.AudioDeviceInfo
import androidx.compose.runtime.MutableState

/**
 * Closes the menu and stores dev. speakerOn becomes true only for the built-in speaker type.
 */
private fun SelectAudioDevice(
    dev: AudioDeviceInfo,
    audioMenuOpen: MutableState<Boolean>,
    audioDevice: MutableState<AudioDeviceInfo?>,
    speakerOn: MutableState<Boolean>
) {
    audioMenuOpen.value = false
    audioDevice.value = dev
    speakerOn.value = dev.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
}
