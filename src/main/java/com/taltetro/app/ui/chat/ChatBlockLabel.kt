/*
 * Composable label for the block/unblock menu entry, driven by the blocked-peer state it holds.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import kotlin.jvm.internal.Lambda

/** 位置：chat/ChatScreen.kt：795 */
internal class `ChatBlockLabel`(
    private val `peerBlockedDelegate`: MutableState<Boolean>,
) : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        // Reading peerBlockedDelegate.value here makes the text recompose when the flag flips, and
        // the danger colour is used in both states.
        Text(
                            if (peerBlockedDelegate.value) L10n.tr("解除拉黑", "Unblock") else L10n.tr("拉黑此人", "Block user"),
                            color = EColors.danger,
                        )
    }
}
