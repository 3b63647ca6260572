/*
 * Click handler that closes the delete confirmation, flags deletion as in progress, then launches
 * deleteAccountTask in the given scope.
 */
package com.taltetro.app.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.taltetro.app.data.BridgeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteAccountClick(
    private val scope: CoroutineScope,
    private val deleteConfirm: MutableState<Boolean>,
    private val deleting: MutableState<Boolean>,
    private val api: BridgeApi,
    private val imToken: String,
    private val userID: String,
    private val onLogout: () -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Both flags are set before launching so the UI updates at once; deleteAccountTask clears
        // deleting only on failure.
        deleteConfirm.value = false; deleting.value = true
        scope.launch { deleteAccountTask(api, imToken, userID, onLogout, context, deleting) }
    }
}
