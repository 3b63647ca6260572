/*
 * Renders the chats tab label by translating the "tabChats" key into the language that
 * mainFlowLang gives for lang.
 */
package com.taltetro.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.taltetro.app.core.L10n

/** 聊天 Tab 的文字 */
@Composable
fun ChatsTabLabel(lang: State<String>) {
    Text(L10n.t("tabChats", mainFlowLang(lang)))
}
