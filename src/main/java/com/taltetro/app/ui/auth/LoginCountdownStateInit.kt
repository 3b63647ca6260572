/*
 * Creates a fresh Compose integer state for the countdown, starting at zero.
 */
package com.taltetro.app.ui.auth

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object LoginCountdownStateInit : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
