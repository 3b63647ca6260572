/*
 * Preset chip handler that replaces the minutes field with its fixed minute count as text.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

// 定时消息对话框：点选预设分钟数
internal class ScheduleDialogMinuteChip(
    private val minute: Int,
    private val minutesState: MutableState<String>
) : () -> Unit {
    override fun invoke() { minutesState.value = minute.toString() }
}
