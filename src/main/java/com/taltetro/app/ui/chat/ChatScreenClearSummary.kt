/*
 * Wraps a nullable AI-summary state as a no-argument function that passes null to setSummaryResult
 * when called.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import com.taltetro.app.data.BridgeApi

internal class ChatScreenClearSummary(
    private val summaryResult: MutableState<BridgeApi.AiSummary?>,
) : () -> Unit {
    override fun invoke() { setSummaryResult(summaryResult, null) }
}
