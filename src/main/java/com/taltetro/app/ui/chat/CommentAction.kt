/*
 * Comment menu action that closes the shared menu state before running the comment callback.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

// TalteTro: open comments
internal class CommentAction(
    private val onComment: () -> Unit,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        onComment()
    }
}
