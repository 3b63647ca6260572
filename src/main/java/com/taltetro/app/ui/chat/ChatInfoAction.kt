/*
 * Menu action that hides the more menu and shows the chat info view, both through shared Compose
 * state flags.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class `ChatInfoAction`(
    private val `moreOpenDelegate`: MutableState<Boolean>,
    private val `chatInfoOpenDelegate`: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        moreOpenDelegate.value = false; chatInfoOpenDelegate.value = true
    }
}
