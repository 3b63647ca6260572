/*
 * Menu action that closes the more menu and opens the group panel by flipping two shared Compose
 * state flags.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class `ChatGroupPanelAction`(
    private val `moreOpenDelegate`: MutableState<Boolean>,
    private val `groupPanelOpenDelegate`: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        moreOpenDelegate.value = false; groupPanelOpenDelegate.value = true
    }
}
