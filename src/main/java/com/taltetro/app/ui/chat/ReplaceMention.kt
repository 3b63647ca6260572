/*
 * Completes an @mention by replacing the trailing @query in the input with the member's name plus
 * a space, then clears the mention query.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import io.openim.android.sdk.models.GroupMembersInfo
import kotlin.text.Regex

@Suppress("FunctionName")
internal class ReplaceMention(
    private val mb: GroupMembersInfo,
    private val input: MutableState<String>,
    private val mentionQuery: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        // Name falls back to userID, then empty; "hi @jo" becomes "hi @Joe " for nickname Joe.
        val name = mb.nickname ?: mb.userID ?: ""
        // Replace the trailing "@query" with the chosen member's name
        setInput(input, getInput(input).replace(Regex("@([^\\s@]{0,20})$"), Regex.escapeReplacement("@${name} ")))
        setMentionQuery(mentionQuery, null)
    }
}
