/*
 * Menu action that closes the more menu and opens the report view.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import io.openim.android.sdk.models.Message
import kotlin.jvm.internal.Lambda

internal class `ChatReportAction`(
    private val `moreOpenDelegate`: MutableState<Boolean>,
    private val `reportTargetDelegate`: MutableState<Message?>,
    private val `reportOpenDelegate`: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        // Clearing reportTargetDelegate before raising reportOpenDelegate means any reader of both
        // sees no message selected.
        moreOpenDelegate.value = false; reportTargetDelegate.value = null; reportOpenDelegate.value = true
    }
}
