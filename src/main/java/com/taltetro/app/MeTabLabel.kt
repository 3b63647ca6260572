/*
 * Shows the Me tab's text label, re-read from L10n whenever the language state changes.
 */
package com.taltetro.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.taltetro.app.core.L10n

@Composable
internal fun MeTabLabel(lang: State<String>) {
    Text(L10n.t("tabMe", lang.value))
}
