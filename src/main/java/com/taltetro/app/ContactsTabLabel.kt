/*
 * Renders the contacts tab label from the "tabContacts" key, the same key the contacts icon uses
 * for its description.
 */
package com.taltetro.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.taltetro.app.core.L10n

/** 联系人 Tab 的文字 */
@Composable
fun ContactsTabLabel(lang: State<String>) {
    Text(L10n.t("tabContacts", mainFlowLang(lang)))
}
