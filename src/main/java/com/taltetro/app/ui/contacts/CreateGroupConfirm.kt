package com.taltetro.app.ui.contacts

import androidx.compose.runtime.MutableState

// 确认创建：回调名称、已选成员和是否为频道，然后关闭对话框
internal fun handleCreateGroupConfirm(
    onCreate: (String, List<String>, Boolean) -> Unit,
    onClose: () -> Unit,
    name: MutableState<String>,
    selected: MutableState<Set<String>>,
    isChannel: MutableState<Boolean>,
): () -> Unit = {
    onCreate(name.value.trim(), selected.value.toList(), isChannel.value)
    onClose()
}
