/*
 * Pin menu icon drawn with the caller's tint and no content description, so it is treated as
 * decorative.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class PinIcon(
    private val menuIconTint: Color,
) {
    @Composable
    operator fun invoke() = Icon(Icons.Filled.PushPin, null, tint = menuIconTint)
}
