/*
 * Menu action that closes the more menu and sets the schedule flag so the schedule view opens.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class `ChatScheduleAction`(
    private val `moreOpenDelegate`: MutableState<Boolean>,
    private val `scheduleOpenDelegate`: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        moreOpenDelegate.value = false; scheduleOpenDelegate.value = true
    }
}
