/*
 * Text-change handler that writes each new input value into the nickname state as typed.
 */
package com.taltetro.app.ui.profile

import androidx.compose.runtime.MutableState

class ProfileNicknameChange(private val nickname: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        setNickname(nickname, value)
    }
}
