/*
 * Tab callback that passes index 2 and the shared tab state to setMainFlowTab.
 */
package com.taltetro.app

import androidx.compose.runtime.MutableIntState

/** 切换到第 2 个 Tab（朋友圈） */
class SelectTab2(private val tab: MutableIntState) : () -> Unit {
    override fun invoke() = setMainFlowTab(tab, 2)
}
