/*
 * Callback that leaves message selection mode and empties the set of selected IDs.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ExitSelectMode(
    private val selMode: MutableState<Boolean>,
    private val selected: MutableState<Set<String>>,
) : Function0<Unit> {
    override fun invoke() {
        setSelMode(selMode, false)
        setSelected(selected, emptySet())
    }
}
