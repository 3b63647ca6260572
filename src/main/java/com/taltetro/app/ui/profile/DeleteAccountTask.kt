/*
 * Asks the bridge to delete the account, then either logs out on success or clears the deleting
 * flag and shows a toast on failure.
 */
package com.taltetro.app.ui.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import kotlin.coroutines.cancellation.CancellationException

/** 删除账号：调用 Bridge，成功后调用 onLogout；失败解除删除中状态 + Toast。 */
internal suspend fun deleteAccountTask(
    api: BridgeApi,
    imToken: String,
    userID: String,
    onLogout: () -> Unit,
    context: Context,
    deleting: MutableState<Boolean>,
) {
    runCatching { api.deleteAccount(imToken, userID) }
        .onSuccess { onLogout() }
        .onFailure {
            // runCatching also catches cancellation, so rethrowing it keeps coroutine cancellation
            // working instead of reporting it as a failed deletion.
            if (it is CancellationException) throw it
            deleting.value = false
            Toast.makeText(context, L10n.t("deleteAccountFail") + ": " + it.message, Toast.LENGTH_SHORT).show()
        }
}
