/*
 * Renders the moments tab label from the "tabMoments" key, the same key the moments icon uses for
 * its description.
 */
package com.taltetro.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.taltetro.app.core.L10n

/** 朋友圈 Tab 的文字 */
@Composable
fun MomentsTabLabel(lang: State<String>) {
    Text(L10n.t("tabMoments", mainFlowLang(lang)))
}
