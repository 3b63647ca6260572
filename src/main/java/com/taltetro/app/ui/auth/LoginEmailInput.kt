/*
 * Forwards each email edit unchanged to login_setEmail with the held state.
 */
package com.taltetro.app.ui.auth

import androidx.compose.runtime.MutableState

internal class LoginEmailInput(
    private val emailState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        login_setEmail(emailState, value)
    }
}
