/*
 * Text-change handler that always stores the new input. Only in group chats does it also update
 * the mention query; elsewhere that query is left untouched.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class InputChanged(
    private val isGroupChat: Boolean,
    private val input: MutableState<String>,
    private val mentionQuery: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        input.value = v
        // 群聊中检测末尾 @xxx 作为成员提及查询
        if (isGroupChat) {
            // At most 20 non-space, non-@ characters may follow @ at the end. "hi @bo" gives "bo",
            // "hi @" gives "", and "@bo x" gives null.
            val m = Regex("""@([^\s@]{0,20})$""").find(v)
            mentionQuery.value = m?.groupValues?.get(1)
        }
    }
}
