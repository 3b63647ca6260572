/*
 * Draws the video call icon, tinted with the brand color when the peer allows calls and with the
 * softer ink color otherwise. Reading the state here makes the icon recompose when it changes.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

@Composable
internal fun ChatVideoCallIcon(peerAllowCalls: MutableState<Boolean>) {
    Icon(
        Icons.Filled.Videocam,
        contentDescription = L10n.tr("视频通话", "Video call"),
        tint = if (peerAllowCalls.value) EColors.brand else EColors.inkSoft
    )
}
