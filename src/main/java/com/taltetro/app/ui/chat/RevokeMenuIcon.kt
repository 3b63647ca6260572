/*
 * Draws the auto-mirrored Undo icon, which flips for right-to-left layouts, in the given tint with
 * a null content description.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class RevokeMenuIcon(
    private val menuIconTint: Color,
) {
    @Composable
    operator fun invoke() {
        Icon(Icons.AutoMirrored.Filled.Undo, null, tint = menuIconTint)
    }
}
