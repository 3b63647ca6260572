/*
 * On invoke, reads the email state, trims surrounding whitespace, and calls onSendCode with
 * "register" as the second argument; the stored email itself stays untrimmed.
 */
package com.taltetro.app.ui.auth

import androidx.compose.runtime.MutableState

internal class LoginSendCodeAction(
    private val onSendCode: (String, String) -> Unit,
    private val emailState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onSendCode(login_getEmail(emailState).trim(), "register")
    }
}
