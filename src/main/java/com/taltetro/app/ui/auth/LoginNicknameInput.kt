/*
 * Forwards each nickname edit to login_setNickname with the held state, without any filtering.
 */
package com.taltetro.app.ui.auth

import androidx.compose.runtime.MutableState

internal class LoginNicknameInput(
    private val nicknameState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        login_setNickname(nicknameState, value)
    }
}
