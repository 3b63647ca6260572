/*
 * Forwards each password edit to login_setPassword with the held state; nothing is trimmed.
 */
package com.taltetro.app.ui.auth

import androidx.compose.runtime.MutableState

internal class LoginPasswordInput(
    private val passwordState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        login_setPassword(passwordState, value)
    }
}
