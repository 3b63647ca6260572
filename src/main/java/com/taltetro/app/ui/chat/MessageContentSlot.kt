/*
 * Binds one message's rendering inputs for MessageContent and wires a long press to open the
 * message menu. The long-press action is remembered, so it is created once per composition slot
 * and recompositions pass the same callback instance. menuOpen is the shared state that the menu
 * actions set back to false before running their callbacks.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import io.openim.android.sdk.models.Message

// ----- content dispatch -----
internal class MessageContentSlot(
    private val msg: Message,
    private val mine: Boolean,
    private val imToken: String,
    private val myUserID: String,
    private val editedText: String?,
    private val secretText: String?,
    private val conversationID: String,
    private val onQuoteJump: (String) -> Unit,
    private val onCallRecall: (Boolean) -> Unit,
    private val menuOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() = MessageContent(
        msg, mine, imToken, myUserID, editedText, secretText, conversationID, onQuoteJump,
        onLongPress = remember { MenuOpenActionForContent(menuOpen) },
        onCallRecall = onCallRecall,
    )
}
