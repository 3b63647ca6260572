/*
 * Composable icon for the secret-mode menu entry, switching both its symbol and tint from one
 * read-only State flag.
 */
package com.taltetro.app.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.taltetro.app.ui.theme.EColors
import kotlin.jvm.internal.Lambda

/** 位置：chat/ChatScreen.kt：783 */
internal class `ChatSecretModeIcon`(
    private val `secretModeDelegate`: State<Boolean>,
) : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        // On shows a closed lock in brand, off an open lock in inkSoft; the null content
        // description leaves it unannounced by accessibility services.
        Icon(
                            if (secretModeDelegate.value) Icons.Filled.Lock else Icons.Filled.LockOpen, null,
                            tint = if (secretModeDelegate.value) EColors.brand else EColors.inkSoft,
                        )
    }
}
