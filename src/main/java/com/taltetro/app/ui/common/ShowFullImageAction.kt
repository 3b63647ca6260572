/*
 * Sets the shared full-image flag to true, so composables that read it can react.
 */
package com.taltetro.app.ui.common

import androidx.compose.runtime.MutableState

internal class ShowFullImageAction(
    private val fullImage: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        fullImage.value = true
    }
}
