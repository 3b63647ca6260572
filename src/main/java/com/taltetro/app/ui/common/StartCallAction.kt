/*
 * Wraps userProfileSheetStartCall as a no-argument handler. It passes along the context, the
 * permission launcher and the call state it holds, with false as the final argument.
 */
package com.taltetro.app.ui.common

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class StartCallAction(
    private val context: Context,
    private val callPerm: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val allowCalls: MutableState<Boolean>,
    private val pendingCallType: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        userProfileSheetStartCall(context, callPerm, allowCalls, pendingCallType, false)
    }
}
