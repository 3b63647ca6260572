/*
 * Opens the comments view for a message by setting the shared target ID.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

class ShowCommentsAction(private val msgID: String, private val commentsFor: MutableState<String?>): () -> Unit {
    override fun invoke() {
        commentsFor.value = msgID
    }
}
