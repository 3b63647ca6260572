/*
 * Wraps a chat bubble's meta row as a composable object; send-status ticks are hidden for failed
 * messages, and the last BubbleMeta argument is always false.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.Composable

import io.openim.android.sdk.models.Message

internal class BubbleMetaContent(
    private val msg: Message,
    private val mine: Boolean,
    private val readByPeer: Boolean,
    private val showTicks: Boolean,
    private val failed: Boolean,
    private val sending: Boolean,
) {
    @Composable
    operator fun invoke() = BubbleMeta(msg.sendTime, mine, readByPeer, showTicks && !failed, sending, false)
}
