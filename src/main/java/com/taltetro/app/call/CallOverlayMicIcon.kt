package com.taltetro.app.call

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Shows Mic when micOn is true, else MicOff. White tint when on, the dark 0xFF17141F tint when
 * off.
 */
@Composable
private fun CallOverlayMicIcon(micOn: MutableState<Boolean>) {
    Icon(
        if (micOn.value) Icons.Filled.Mic else Icons.Filled.MicOff,
        contentDescription = null,
        tint = if (micOn.value) Color.White else Color(0xFF17141F)
    )
}
