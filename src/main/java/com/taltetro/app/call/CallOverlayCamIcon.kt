package com.taltetro.app.call

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Camera counterpart of the mic icon. White when camOn is true, the dark 0xFF17141F tint when off.
 */
@Composable
private fun CallOverlayCamIcon(camOn: MutableState<Boolean>) {
    Icon(
        if (camOn.value) Icons.Filled.Videocam else Icons.Filled.VideocamOff,
        contentDescription = null,
        tint = if (camOn.value) Color.White else Color(0xFF17141F)
    )
}
