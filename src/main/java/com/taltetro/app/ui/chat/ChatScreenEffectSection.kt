/*
 * Renders effect rows inside the caller's column. Tapping a row closes the panel through
 * effectOpen, then either shows a toast when the input is blank or sends the trimmed text with
 * that row's key. After sending, the input is emptied and fxEffect receives the same key. The
 * panel is closed before the blank check, so even a rejected tap dismisses it.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import kotlin.text.isBlank
import kotlin.text.trim

/**
 * 选特效类型的弹层：7 种动画逐个列出，点哪个就随当前输入的文字发送哪个。
 */
@Composable
fun ColumnScope.ChatScreenEffectSection(
    context: Context,
    vm: ChatViewModel,
    effectOpen: MutableState<Boolean>,
    input: MutableState<String>,
    fxEffect: MutableState<String>,
) {
    Column(Modifier.fillMaxWidth().padding(18.dp)) {
        Text(L10n.tr("🎉 特效消息", "🎉 Effect message"), style = MaterialTheme.typography.titleMedium)
        Text(
            L10n.tr("随当前输入的文字一起发送全屏特效", "Send a full-screen effect with your text"),
            style = MaterialTheme.typography.labelMedium, color = EColors.inkSoft,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        // The first value of each pair is the key given to sendEffectMessage and stored in
        // fxEffect. Only the second value, the localized label, is shown.
        listOf(
            "confetti" to L10n.tr("🎊 彩带", "🎊 Confetti"),
            "fire" to L10n.tr("🔥 火焰", "🔥 Fire"),
            "hearts" to L10n.tr("❤️ 爱心", "❤️ Hearts"),
            "fireworks" to L10n.tr("🎆 烟花", "🎆 Fireworks"),
            "snow" to L10n.tr("❄️ 飘雪", "❄️ Snow"),
            "balloons" to L10n.tr("🎈 气球", "🎈 Balloons"),
            "money" to L10n.tr("💸 金币雨", "💸 Money rain"),
        ).forEach { (key, label) ->
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        setEffectOpen(effectOpen, false)
                        // Blank covers both empty and whitespace-only text, so "  " shows the
                        // toast and sends nothing.
                        if (getInput(input).isBlank()) {
                            Toast.makeText(context, L10n.tr("先输入要配特效的文字", "Type the text for the effect first"), Toast.LENGTH_SHORT).show()
                            return@clickable
                        }
                        // The text is trimmed only for sending, so " hi " goes out as "hi". The
                        // input is read before setInput clears it, so this order must be kept.
                        vm.sendEffectMessage(getInput(input).trim(), key); setInput(input, ""); setFxEffect(fxEffect, key)
                    }
                    .padding(vertical = 10.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
