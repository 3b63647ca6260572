/*
 * Shows the emoji button icon at 24 dp with a localized content description, and colours it by
 * whether the emoji panel is open.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

/**
 * Reads emojiOpen.value during composition, so the tint recomposes whenever the panel state
 * changes. When the panel is closed, the icon uses the soft ink colour.
 */
@Composable
internal fun EmojiIcon(emojiOpen: MutableState<Boolean>) {
    // tint brand when the emoji panel is open
    Icon(Icons.Filled.EmojiEmotions,
        contentDescription = L10n.tr("表情", "Emoji"),
        modifier = Modifier.size(24.dp), tint = if (emojiOpen.value) EColors.brand else EColors.inkSoft)
}
