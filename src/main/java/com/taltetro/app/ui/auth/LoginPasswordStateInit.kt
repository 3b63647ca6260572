/*
 * Creates a fresh Compose string state for the password field, starting empty.
 */
package com.taltetro.app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LoginPasswordStateInit : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
