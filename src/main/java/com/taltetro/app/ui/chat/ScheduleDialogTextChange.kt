/*
 * Stores each edit of the schedule text unchanged; trimming happens only at create time.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

// 定时消息对话框：内容输入变化
internal class ScheduleDialogTextChange(
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(v: String) { textState.value = v }
}
