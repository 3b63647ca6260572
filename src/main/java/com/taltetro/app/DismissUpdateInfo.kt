/*
 * Update-dialog dismiss callback that passes null to setRootUpdateInfo and opens no link.
 */
package com.taltetro.app

import androidx.compose.runtime.MutableState
import kotlin.Triple

/** 升级提示：仅清空 updateInfo 关闭对话框 */
class DismissUpdateInfo(private val updateInfo: MutableState<Triple<String, String, String>?>) : () -> Unit {
    override fun invoke() = setRootUpdateInfo(updateInfo, null)
}
