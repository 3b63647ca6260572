package com.taltetro.app.ui.chat

/** 给消息添加表情回应。 */
internal class ReactAction(
    private val vm: ChatViewModel,
    private val msg: io.openim.android.sdk.models.Message,
) : (String) -> Unit {
    /**
     * Click handler that forwards the chosen emoji and message to ChatViewModel.react.
     */
    override fun invoke(emoji: String) {
        vm.react(msg, emoji)
    }
}
