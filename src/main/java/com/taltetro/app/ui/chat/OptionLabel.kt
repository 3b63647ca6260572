/*
 * Shows a one-based option label chosen by L10n.tr.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.taltetro.app.core.L10n

/** "Option N" label. */
@Composable
internal fun optionLabel(i: Int) {
    // Index 0 displays as number 1.
    Text(L10n.tr("\u9009\u9879 " + (i + 1), "Option " + (i + 1), "\u9078\u9805 " + (i + 1)))
}
