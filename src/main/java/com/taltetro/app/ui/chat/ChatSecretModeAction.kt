/*
 * Menu action that closes the more menu, then asks the view model to toggle secret mode.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class `ChatSecretModeAction`(
    private val `vm`: ChatViewModel,
    private val `moreOpenDelegate`: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        moreOpenDelegate.value = false; vm.toggleSecretMode()
    }
}
