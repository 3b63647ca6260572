/*
 * Draws the send button's icon for a state key. "rec" shows a white waveform. "send" shows a send
 * arrow, or a muted-bell icon in silent mode. Any other key shows the microphone. Each branch
 * gives the icon a localized content description through L10n.tr.
 */
package com.taltetro.app.ui.chat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

/** Animated icon for each send-button state: recording waveform, send arrow (or silent icon), or mic. */
@Composable
internal fun AnimatedContentScope.SendStateIcon(st: String, sendEnabled: Boolean, silentMode: MutableState<Boolean>) {
    // Keys are compared as plain strings, so an unknown value falls through to the microphone
    // icon, which is drawn at 22dp instead of 20dp.
    when (st) {
        "rec" -> {
            Icon(Icons.Filled.GraphicEq,
                contentDescription = L10n.tr("\u505c\u6b62\u5e76\u53d1\u9001", "Stop and send", "\u505c\u6b62\u4e26\u767c\u9001"),
                modifier = Modifier.size(20.dp), tint = Color.White)
        }
        "send" -> {
            // Silent mode changes both the icon and its accessibility description, so screen
            // readers announce the silent send.
            val icon = if (silentMode.value) Icons.Filled.NotificationsOff else Icons.AutoMirrored.Filled.Send
            val desc = if (silentMode.value) L10n.tr("\u9759\u97f3\u53d1\u9001", "Silent send") else L10n.tr("\u53d1\u9001", "Send")
            // A disabled send keeps the same icon but uses the soft ink tint instead of white.
            val tint = if (sendEnabled) Color.White else EColors.inkSoft
            Icon(icon, contentDescription = desc,
                modifier = Modifier.size(20.dp), tint = tint)
        }
        else -> {
            Icon(Icons.Filled.Mic,
                contentDescription = L10n.tr("\u5f55\u97f3", "Record voice", "\u9304\u97f3"),
                modifier = Modifier.size(22.dp), tint = EColors.inkSoft)
        }
    }
}
