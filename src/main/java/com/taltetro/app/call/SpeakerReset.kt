package com.taltetro.app.call

import android.media.AudioDeviceInfo
import androidx.compose.runtime.MutableState

/**
 * Clears the chosen device, so no menu item shows a check, then inverts speakerOn.
 */
private fun SpeakerReset(
    audioDevice: MutableState<AudioDeviceInfo?>,
    speakerOn: MutableState<Boolean>
) {
    audioDevice.value = null
    speakerOn.value = !speakerOn.value
}
