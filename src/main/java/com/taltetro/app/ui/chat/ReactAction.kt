/*
 * ReactAction binds a message to the view model's react call; ReactMenuAction binds one emoji,
 * closes the menu, then passes that emoji to any reaction callback, such as a ReactAction.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

/** 给消息添加表情回应。 */
internal class ReactAction(
    private val vm: ChatViewModel,
    private val msg: io.openim.android.sdk.models.Message,
) : (String) -> Unit {
    override fun invoke(emoji: String) {
        vm.react(msg, emoji)
    }
}

/** 菜单里的快捷表情：先收起菜单，再回应该 emoji。 */
internal class ReactMenuAction(
    private val onReact: (String) -> Unit,
    private val emoji: String,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The menu closes first, so it is already closed when the reaction callback runs.
        menuOpen.value = false
        onReact(emoji)
    }
}
