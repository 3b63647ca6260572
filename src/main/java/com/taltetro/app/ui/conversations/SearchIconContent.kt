/*
 * Draws the search icon with a localized description, tinted brand while search is open and
 * inkSoft otherwise.
 */
package com.taltetro.app.ui.conversations

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

internal class SearchIconContent(private val searchOpen: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading searchOpen.value here makes the icon recompose with the new tint whenever search
        // is toggled.
        Icon(
            Icons.Filled.Search,
            L10n.tr("搜索会话", "Search chats"),
            tint = if (searchOpen.value) EColors.brand else EColors.inkSoft
        )
    }
}
