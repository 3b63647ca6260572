package com.taltetro.app.call

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import kotlinx.coroutines.delay

/** 通话最小化状态：常驻条显示通话状态和已通话时长，点一下回到通话页，右侧按钮挂断。 */
@Composable
fun CallMinimizedBar(
    state: CallState,
    onExpand: () -> Unit,
    onEnd: () -> Unit
) {
    var elapsed by remember { mutableStateOf(0L) }
    // Keyed on activeAt so the loop restarts as soon as the call connects and the counter is
    // recomputed at once. The loop stops when the bar leaves composition.
    LaunchedEffect(state.activeAt) {
        while (true) {
            // Elapsed time is recomputed from the wall clock on every tick, so delay jitter does
            // not add up. An activeAt of 0 or less means not yet connected and gives 0. For
            // example, 125000 ms since activeAt gives 125 s.
            elapsed = if (state.activeAt > 0) (System.currentTimeMillis() - state.activeAt) / 1000 else 0
            delay(1000)
        }
    }

    val bg = EColors.brand
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bg)
            .statusBarsPadding()
            .pointerInput(Unit) { detectTapGestures { onExpand() } }
            .padding(start = 14.dp, end = 10.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only callType "video" gets the camera icon. Any other value shows the phone icon.
        Icon(
            if (state.callType == "video") Icons.Filled.Videocam else Icons.Filled.Call,
            contentDescription = L10n.tr("返回通话", "Return to call"),
            modifier = Modifier.size(16.dp),
            tint = Color.White
        )
        Spacer(Modifier.width(8.dp))
        // The weight lets the name column take the leftover width, which keeps the timer and
        // hang-up button at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                state.peerNick,
                color = Color.White,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
            // Every status other than ACTIVE is shown as calling.
            Text(
                if (state.status == CallStatus.ACTIVE)
                    L10n.tr("通话中，点按返回", "Ongoing call — tap to return")
                else L10n.tr("呼叫中，点按返回", "Calling — tap to return"),
                color = Color.White.copy(alpha = 0.85f),
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1
            )
        }
        // Minutes do not wrap at 60: 125 s shows "02:05" and 3725 s shows "62:05".
        if (state.activeAt > 0) {
            // 已通话秒数显示为 mm:ss
            Text(
                String.format("%02d:%02d", elapsed / 60, elapsed % 60),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge
            )
        }
        Spacer(Modifier.width(10.dp))
        Box(
            modifier = Modifier
                .size(30.dp)
                .background(EColors.danger, CircleShape)
                .pointerInput(Unit) { detectTapGestures { onEnd() } },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                Icons.Filled.CallEnd,
                contentDescription = L10n.tr("挂断", "Hang up"),
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
        }
    }
}
