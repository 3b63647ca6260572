/*
 * Draws the person icon for the Me tab with a localized content description.
 */
package com.taltetro.app

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.taltetro.app.core.L10n

@Composable
internal fun MeTabIcon(lang: State<String>) {
    // Reading lang.value recomposes on language change.
    Icon(Icons.Filled.Person, L10n.t("tabMe", lang.value))
}
