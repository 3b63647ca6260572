/*
 * Edit menu icon tinted with the caller's color. Its null content description leaves it
 * unannounced by accessibility services.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class EditIcon(
    private val menuIconTint: Color,
) {
    @Composable
    operator fun invoke() = Icon(Icons.Filled.Edit, null, tint = menuIconTint)
}
