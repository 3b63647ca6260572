/*
 * Send menu icon using the auto-mirrored variant, which flips in right-to-left layouts. It is
 * tinted by the caller and has no description.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class SendIcon(
    private val menuIconTint: Color,
) {
    @Composable
    operator fun invoke() = Icon(Icons.AutoMirrored.Filled.Send, null, tint = menuIconTint)
}
