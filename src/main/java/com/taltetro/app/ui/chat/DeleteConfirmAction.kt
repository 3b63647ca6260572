/*
 * Only records the message in the shared confirm state; no deletion happens here.
 */
package com.taltetro.app.ui.chat

/** 删除按钮：先记下目标消息，交给确认框处理。 */
internal class DeleteConfirmAction(
    private val msg: io.openim.android.sdk.models.Message,
    private val deleteConfirm: androidx.compose.runtime.MutableState<io.openim.android.sdk.models.Message?>,
) : () -> Unit {
    override fun invoke() {
        // Overwrites any message that was already pending confirmation.
        deleteConfirm.value = msg
    }
}
