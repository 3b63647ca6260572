/*
 * Dismiss handler that only closes the delete confirmation and sends no request.
 */
package com.taltetro.app.ui.profile

import androidx.compose.runtime.MutableState

internal class DismissDeleteConfirm(private val deleteConfirm: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { deleteConfirm.value = false }
}
