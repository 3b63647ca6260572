/*
 * Carries one typing-indicator change: which user in which conversation is typing or has stopped.
 */
package com.taltetro.app.im

data class InputStateEvent(
    val conversationID: String,
    val userID: String,
    val typing: Boolean,
)
