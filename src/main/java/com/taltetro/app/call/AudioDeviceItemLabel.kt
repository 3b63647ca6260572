package com.taltetro.app.call

import android.media.AudioDeviceInfo
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun AudioDeviceItemLabel(
    dev: AudioDeviceInfo,
    audioDevice: MutableState<AudioDeviceInfo?>
) {
    // Matches by id, not by instance. With no chosen device, no item gets the check.
    val mark = if (audioDevice.value?.id == dev.id) "✓ " else ""
    Text(text = mark + audioDeviceLabel(dev))
}
