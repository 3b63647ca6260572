/*
 * Composable row label that shows the "save" text translated into the current language.
 */
package com.taltetro.app.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.taltetro.app.core.L10n

@Composable
fun RowScope.ProfileSaveButtonLabel(lang: State<String>) {
    Text(L10n.t("save", lang.getLang()))
}
