package com.taltetro.app.call

import androidx.compose.runtime.MutableState

/**
 * Inverts micOn; the write recomposes every composable that reads it.
 */
private fun MicToggle(micOn: MutableState<Boolean>) {
    micOn.value = !micOn.value
}
