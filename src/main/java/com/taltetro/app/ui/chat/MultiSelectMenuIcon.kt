/*
 * Draws the filled Checklist icon in the tint given at construction; the null content description
 * marks it as decorative.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class MultiSelectMenuIcon(
    private val menuIconTint: Color,
) {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.Checklist, null, tint = menuIconTint)
    }
}
