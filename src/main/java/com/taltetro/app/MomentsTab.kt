/*
 * Builds the moments tab icon inside a BadgedBox. The badge lambda calls
 * momentsDotShown(momentsDot) on each composition and draws a plain Badge dot only when that call
 * returns true. The icon's description comes from the "tabMoments" translation.
 */
package com.taltetro.app

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.taltetro.app.core.L10n

/** 朋友圈 Tab 的地球图标；有新动态时显示角标 */
@Composable
fun MomentsTab(momentsDot: MutableState<Boolean>, lang: State<String>) {
    BadgedBox(badge = { if (momentsDotShown(momentsDot)) Badge() }) {
        Icon(
            Icons.Filled.Public,
            contentDescription = L10n.t("tabMoments", mainFlowLang(lang))
        )
    }
}
