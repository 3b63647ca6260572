/*
 * Click handler that opens the delete confirmation, but only while no deletion is already running.
 */
package com.taltetro.app.ui.profile

import androidx.compose.runtime.MutableState

class ProfileDeleteClick(
    private val deleting: MutableState<Boolean>,
    private val deleteConfirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!getDeleting(deleting)) setDeleteConfirm(deleteConfirm, true)
    }
}
