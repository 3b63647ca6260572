package com.taltetro.app.ui.contacts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n

// 创建按钮文字，显示已选人数
internal fun handleCreateGroupButtonLabel(
    selected: MutableState<Set<String>>,
): @Composable RowScope.() -> Unit = {
    Text(L10n.tr("创建 (${selected.value.size})", "Create (${selected.value.size})"))
}
