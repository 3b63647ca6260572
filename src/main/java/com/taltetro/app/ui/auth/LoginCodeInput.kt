/*
 * Receives code field edits and stores a sanitized version in the shared state.
 */
package com.taltetro.app.ui.auth

import androidx.compose.runtime.MutableState

internal class LoginCodeInput(
    private val codeState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Keep only digits, capped at six characters
        val digitsOnly = value.filter(Char::isDigit)
        // Example: "12-34 567" filters to "1234567", then take(6) stores "123456".
        login_setCode(codeState, digitsOnly.take(6))
    }
}
