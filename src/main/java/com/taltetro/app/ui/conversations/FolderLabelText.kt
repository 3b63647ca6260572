/*
 * Composable slot that renders a fixed folder label string as plain Text.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class FolderLabelText(private val label: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(label)
    }
}
