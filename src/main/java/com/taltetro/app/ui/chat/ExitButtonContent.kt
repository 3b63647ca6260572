/*
 * Icon button for leaving the chat: the exitChat callback passed in is used directly as the click
 * handler, and the room icon carries a localized description for accessibility, tinted with the
 * theme ink color.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MeetingRoom
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

import kotlin.Unit

internal class ExitButtonContent(
    private val exitChat: Function0<Unit>,
) {

    @Composable
    operator fun invoke() {
        IconButton(
            onClick = exitChat,
            content = { Icon(Icons.Filled.MeetingRoom, contentDescription = L10n.tr("退出聊天", "Leave"), tint = EColors.ink) },
        )
    }
}
