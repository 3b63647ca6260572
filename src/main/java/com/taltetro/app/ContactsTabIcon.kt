/*
 * Draws the contacts tab icon. Its accessibility description uses the same "tabContacts"
 * translation as ContactsTabLabel, so the icon and the text always match.
 */
package com.taltetro.app

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.taltetro.app.core.L10n

/** 联系人 Tab 的双人图标 */
@Composable
fun ContactsTabIcon(lang: State<String>) {
    Icon(
        Icons.Filled.People,
        contentDescription = L10n.t("tabContacts", mainFlowLang(lang))
    )
}
