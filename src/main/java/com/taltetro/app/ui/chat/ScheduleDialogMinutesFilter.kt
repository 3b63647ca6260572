/*
 * Keeps only digits, capped at five, so "1a23456" becomes "12345" and at most 99999 minutes reach
 * the create action.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

// 定时消息对话框：分钟输入只保留数字，最多 5 位
internal class ScheduleDialogMinutesFilter(
    private val minutesState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(v: String) { minutesState.value = v.filter { it.isDigit() }.take(5) }
}
