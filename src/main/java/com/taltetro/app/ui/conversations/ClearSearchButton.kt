/*
 * Renders a close icon button that empties the shared search query, reading the state during
 * composition so it recomposes when the query changes.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n

internal class ClearSearchButton(private val searchQuery: MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only shown while there is a query to clear
        if (searchQuery.value.isNotEmpty()) {
            // Setting the query to empty also hides this button on the next recomposition.
            IconButton(onClick = { searchQuery.value = "" }) {
                Icon(Icons.Filled.Close, L10n.tr("清空", "Clear"))
            }
        }
    }
}
