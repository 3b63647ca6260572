/*
 * Composable label for the secret-mode menu entry that reads one State flag to choose its wording.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.taltetro.app.core.L10n
import kotlin.jvm.internal.Lambda

/** 位置：chat/ChatScreen.kt：781 */
internal class `ChatSecretModeLabel`(
    private val `secretModeDelegate`: State<Boolean>,
) : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        // False offers enabling, its English text naming end-to-end encryption; true offers
        // disabling.
        Text(
                            if (secretModeDelegate.value) L10n.tr("关闭密聊", "Disable secret chat") else L10n.tr("开启密聊（端到端加密）", "Enable secret chat (E2EE)"),
                        )
    }
}
