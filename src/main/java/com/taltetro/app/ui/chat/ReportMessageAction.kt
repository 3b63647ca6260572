/*
 * Sets the report target before opening the report panel, so anything watching the open flag
 * already sees which message is meant.
 */
package com.taltetro.app.ui.chat

/** 点"举报"：记下举报目标 message 并打开举报面板。 */
internal class ReportMessageAction(
    private val msg: io.openim.android.sdk.models.Message,
    private val reportTarget: androidx.compose.runtime.MutableState<io.openim.android.sdk.models.Message?>,
    private val reportOpen: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        reportTarget.value = msg
        reportOpen.value = true
    }
}
