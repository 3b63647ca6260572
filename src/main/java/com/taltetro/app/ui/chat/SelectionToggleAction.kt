/*
 * Sets membership from the checkbox value instead of flipping it, so repeated true calls keep the
 * ID selected once.
 */
package com.taltetro.app.ui.chat

/** 勾选状态变化 → 把该条消息加入或移出选中集合。 */
internal class SelectionToggleAction(
    private val msgID: String,
    private val selected: androidx.compose.runtime.MutableState<Set<String>>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Adding an ID already present or removing an absent one leaves the set unchanged.
        selected.value = if (checked) selected.value + msgID else selected.value - msgID
    }
}
