package com.taltetro.app

import android.content.Context

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.AppState
import com.taltetro.app.core.Credentials
import com.taltetro.app.core.KeepAliveService
import com.taltetro.app.core.Session
import com.taltetro.app.im.IM
import com.taltetro.app.ui.auth.AuthViewModel

/**
 * Stops the keep-alive service, logs out of IM (ignoring failures),
 * clears the stored session and the signed-in user ID and resets the auth state.
 */
internal suspend fun performLogout(
    context: Context,
    authVm: AuthViewModel,
    cred: MutableState<Credentials?>,
) {
    KeepAliveService.stop(context)
    // Failure here must not block the local cleanup below, so the stored session is always
    // cleared.
    runCatching { IM.logout() }
    Session(context).clear()
    AppState.myUserID = ""
    // Credentials are cleared before the auth state is reset, so observers never see old
    // credentials after the reset.
    cred.value = null
    authVm.reset()
}
