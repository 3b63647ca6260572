/*
 * Search icon whose tint shows whether search is open, brand colored while open and soft ink
 * otherwise; it reads the shared searchOpen state during composition, so it recolors when the
 * toggle flips it.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

internal class SearchIcon(
    private val searchOpen: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        Icon(
            Icons.Filled.Search,
            contentDescription = L10n.tr("搜索", "Search"),
            tint = if (readSearchOpen(searchOpen)) EColors.brand else EColors.inkSoft,
        )
    }
}
