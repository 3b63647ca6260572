package com.taltetro.app.call

import androidx.compose.runtime.MutableState

/**
 * Inverts camOn; the write recomposes every composable that reads it.
 */
private fun CamToggle(camOn: MutableState<Boolean>) {
    camOn.value = !camOn.value
}
