package com.taltetro.app.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 语音气泡：播放/暂停键、按时长伸缩的进度条（播放中点条可跳转）、秒数。
 * 同一时间只有 [AudioPlayer.currentID] 对应的一条在播。
 */
@Composable
internal fun VoiceBubble(msgID: String, url: String?, durationSec: Long, mine: Boolean, onLongPress: (() -> Unit)?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val current = AudioPlayer.currentID.collectAsState()
    val playing = AudioPlayer.playing.collectAsState()
    val active = current.value == msgID
    val busy = remember { mutableStateOf(false) }
    val progress = remember { mutableStateOf(0f) }
    val barsWidthPx = remember { mutableStateOf(0) }
    val ink = if (mine) EColors.bubbleMineText else EColors.ink
    // 正在播的这条 → 暂停/继续；否则下载后从头播
    val toggle: () -> Unit = {
        if (!AudioPlayer.togglePause(msgID) && !busy.value && !url.isNullOrEmpty()) {
            busy.value = true
            scope.launch { playVoiceMessage(context, url, msgID, busy) }
        }
    }
    LaunchedEffect(active, playing.value) {
        while (active && playing.value) {
            val d = AudioPlayer.durationMs()
            if (d > 0) setVoiceProgress(progress, AudioPlayer.positionMs().toFloat() / d)
            delay(200)
        }
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.pointerInput(url) { detectTapGestures(onTap = VoiceBubbleTap(toggle), onLongPress = VoiceBubbleLongPress(onLongPress)) },
    ) {
        Icon(
            if (active && playing.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            contentDescription = if (active && playing.value) L10n.tr("暂停", "Pause") else L10n.tr("播放语音", "Play voice"),
            modifier = Modifier.size(24.dp), tint = ink,
        )
        Spacer(Modifier.width(6.dp))
        // 条宽随时长增长：1 秒 60dp，60 秒封顶 160dp
        Box(
            Modifier
                .width((60 + durationSec.coerceIn(0L, 60L) * 100 / 60).toInt().dp)
                .height(22.dp)
                .onSizeChanged { barsWidthPx.value = it.width }
                .pointerInput(active, url) {
                    detectTapGestures(onTap = VoiceBubbleSeekTap(active, toggle, barsWidthPx, progress), onLongPress = VoiceBubbleCompactLongPress(onLongPress))
                },
            contentAlignment = Alignment.CenterStart,
        ) {
            Box(Modifier.fillMaxWidth().height(4.dp).background(ink.copy(alpha = 0.3f), RoundedCornerShape(2.dp)))
            Box(Modifier.fillMaxWidth(if (active) progress.value else 0f).height(4.dp).background(ink, RoundedCornerShape(2.dp)))
        }
        Spacer(Modifier.width(6.dp))
        Text("$durationSec\"", color = ink, fontSize = 13.sp)
    }
}
