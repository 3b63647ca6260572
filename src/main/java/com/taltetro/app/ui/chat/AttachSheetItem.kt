/*
 * Describes one entry in the attachment sheet: its label, icon, tint color and click action.
 */
package com.taltetro.app.ui.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class AttachSheetItem(
    val label: String,
    val icon: ImageVector,
    val color: Color,
    val onClick: () -> Unit,
)
