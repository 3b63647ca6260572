/*
 * Creates a fresh Compose state holding the auth mode, starting at AuthMode.Login.
 */
package com.taltetro.app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LoginModeStateInit : () -> MutableState<AuthMode> {
    override fun invoke(): MutableState<AuthMode> = mutableStateOf(AuthMode.Login)
}
