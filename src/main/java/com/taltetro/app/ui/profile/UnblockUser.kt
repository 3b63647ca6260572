package com.taltetro.app.ui.profile

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.im.IM

import io.openim.android.sdk.models.UserInfo

/**
 * The local list is replaced only after the server-side removal succeeds; failures leave it
 * unchanged and show a toast.
 */
suspend fun unblockUser(
    info: UserInfo,
    list: List<UserInfo>,
    blocked: MutableState<List<UserInfo>>,
    context: Context,
) {
    runCatching {
        // Without a user ID there is nothing to unblock; leave silently
        IM.blackRemove(info.userID ?: return)
    }.onSuccess {
        // Every entry with the same user ID is dropped from the current blocked list.
        blocked.setBlocked(blocked.value.filter { it.userID != info.userID })
    }.onFailure {
        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
    }
}
