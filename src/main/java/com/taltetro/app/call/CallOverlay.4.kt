package com.taltetro.app.call

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

private fun audioDeviceLabel(dev: AudioDeviceInfo): String = when (dev.type) {
    AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> L10n.tr("听筒", "Earpiece")
    AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> L10n.tr("扬声器", "Speaker")
    AudioDeviceInfo.TYPE_WIRED_HEADSET,
    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
    AudioDeviceInfo.TYPE_USB_HEADSET -> L10n.tr("有线耳机", "Wired headset")
    // A non-blank product name is appended after " · ", giving "Bluetooth · <name>"; a blank or
    // null name leaves the bare label.
    AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
    AudioDeviceInfo.TYPE_BLE_HEADSET -> L10n.tr("蓝牙", "Bluetooth") +
        (dev.productName?.toString()?.takeIf { it.isNotBlank() }?.let { " · $it" } ?: "")
    else -> dev.productName?.toString()?.takeIf { it.isNotBlank() }
        ?: L10n.tr("其他设备", "Other device")
}

private fun legacyAudioRoute(context: Context, speaker: Boolean, bluetooth: Boolean) {
    // Any exception from the audio service is swallowed, so a failed route change never crashes
    // the call UI, but the steps after the failing one are skipped.
    runCatching {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Communication mode is set before routing on every call, whichever route is chosen.
        audio.mode = AudioManager.MODE_IN_COMMUNICATION
        if (bluetooth) {
            audio.startBluetoothSco()
            audio.isBluetoothScoOn = true
        } else {
            audio.stopBluetoothSco()
            audio.isBluetoothScoOn = false
            // The speaker flag is applied only on the non-Bluetooth path; with Bluetooth it is
            // ignored.
            audio.isSpeakerphoneOn = speaker
        }
    }
}

@Composable
private fun PeerBadge(state: CallState, modifier: Modifier = Modifier, showText: Boolean = true, subLine: String? = null) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier.size(110.dp).background(
                brush = Brush.linearGradient(listOf(EColors.brand, EColors.brandDark)),
                shape = CircleShape,
            ),
            contentAlignment = Alignment.Center,
        ) {
            // On an empty nick, take(1) yields "", so the circle renders blank instead of
            // throwing.
            Text(
                text = state.peerNick.take(1).uppercase(),
                style = MaterialTheme.typography.headlineLarge,
                color = Color.White, fontWeight = FontWeight.Bold,
            )
        }
        if (showText) {
            Spacer(Modifier.height(20.dp))
            Text(state.peerNick, style = MaterialTheme.typography.headlineSmall, color = Color.White, fontWeight = FontWeight.SemiBold)
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(Icons.Filled.Lock, null, Modifier.size(13.dp), tint = Color(0xFFB0A8E8))
                Spacer(Modifier.width(5.dp))
                // A null subLine renders as empty text, but the lock icon is still shown.
                Text(subLine.orEmpty(), style = MaterialTheme.typography.bodyLarge, color = Color(0xFFB9B3CC))
            }
        }
    }
}
