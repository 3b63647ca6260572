/*
 * Draws the chats tab icon, with a localized content description for accessibility.
 */
package com.taltetro.app

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.taltetro.app.core.L10n

@Composable
internal fun ChatsTabIcon(lang: State<String>) {
    // Reading lang.value during composition makes the description update when the language
    // changes.
    Icon(Icons.AutoMirrored.Filled.Chat, L10n.t("tabChats", lang.value))
}
