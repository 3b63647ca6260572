/*
 * Click handler that makes the captured folder f the current value of folder.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.runtime.MutableState

internal class FolderSelectClick(private val f: Folder, private val folder: MutableState<Folder>) : () -> Unit {
    override fun invoke() {
        folder.value = f
    }
}
