/*
 * Follows the same call path as StartCallAction but passes true as the final argument to
 * userProfileSheetStartCall. It hands its permission launcher and its allowCalls and
 * pendingCallType states through unchanged.
 */
package com.taltetro.app.ui.common

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class StartCallWithFlagAction(
    private val context: Context,
    private val callPerm: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val allowCalls: MutableState<Boolean>,
    private val pendingCallType: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        userProfileSheetStartCall(context, callPerm, allowCalls, pendingCallType, true)
    }
}
