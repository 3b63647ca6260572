/*
 * Creates a fresh Compose string state for the code field, starting empty.
 */
package com.taltetro.app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LoginCodeStateInit : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
