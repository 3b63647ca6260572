package com.taltetro.app.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import io.openim.android.sdk.models.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each invocation launches a separate unblockUser task in scope, so repeated clicks start concurrent
 * tasks.
 */
internal class ProfileBlockAction(
    private val scope: CoroutineScope,
    private val u: UserInfo,
    private val list: List<UserInfo>,
    private val blocked: MutableState<List<UserInfo>>,
    private val context: Context
) : () -> Unit {
    override fun invoke() { scope.launch { unblockUser(u, list, blocked, context) } }
}
