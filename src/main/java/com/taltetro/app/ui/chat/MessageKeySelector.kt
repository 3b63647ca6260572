package com.taltetro.app.ui.chat

/**
 * 消息列表 item key：优先用 clientMsgID，缺失时用 hashCode 兜底。
 */
internal object MessageKeySelector : (Int, io.openim.android.sdk.models.Message) -> Any {
    /**
     * index is unused. The key depends only on the message, so it stays stable when items shift
     * position.
     */
    override fun invoke(index: Int, msg: io.openim.android.sdk.models.Message): Any =
        msg.clientMsgID ?: msg.hashCode().toString()
}
