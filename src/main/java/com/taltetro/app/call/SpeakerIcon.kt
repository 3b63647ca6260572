package com.taltetro.app.call

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeDown
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * VolumeUp while speakerOn, VolumeDown otherwise. The tint stays white in both states, unlike mic
 * and camera.
 */
@Composable
private fun SpeakerIcon(speakerOn: MutableState<Boolean>) {
    Icon(
        if (speakerOn.value) Icons.Filled.VolumeUp else Icons.Filled.VolumeDown,
        contentDescription = null,
        tint = Color.White
    )
}
