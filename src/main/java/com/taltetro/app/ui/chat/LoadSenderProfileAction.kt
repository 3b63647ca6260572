/*
 * Publishes a (sender ID, display name, face URL) triple built from the message's own fields,
 * skipping messages whose sendID is null or blank.
 */
package com.taltetro.app.ui.chat

/** 点头像 → 用消息自带的 senderNickname/faceUrl 展示名片。
 *  sendID 为空时跳过。 */
internal class LoadSenderProfileAction(
    private val msg: io.openim.android.sdk.models.Message,
    private val profileFor: androidx.compose.runtime.MutableState<
        kotlin.Triple<String, String, String>?
    >,
) : () -> Unit {
    override fun invoke() {
        val sid = msg.sendID
        if (!sid.isNullOrBlank()) {
            profileFor.value = Triple(
                sid,
                msg.senderNickname ?: sid,
                msg.senderFaceUrl ?: "",
            )
        }
    }
}
