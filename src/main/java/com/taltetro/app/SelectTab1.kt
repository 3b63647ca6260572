/*
 * Tab callback that passes index 1 and the shared tab state to setMainFlowTab.
 */
package com.taltetro.app

import androidx.compose.runtime.MutableIntState

/** 切换到第 1 个 Tab（联系人） */
class SelectTab1(private val tab: MutableIntState) : () -> Unit {
    override fun invoke() = setMainFlowTab(tab, 1)
}
