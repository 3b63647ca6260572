package com.taltetro.app.call

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack
import livekit.org.webrtc.SurfaceViewRenderer

@Composable
private fun TrackVideoView(
    room: Room,
    track: VideoTrack,
    mirror: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Created once per composition and initialized through the room before any track draws into
    // it.
    val renderer = remember { SurfaceViewRenderer(context).also { room.initVideoRenderer(it) } }
    // Keyed on the track, so switching tracks detaches the renderer from the old one before
    // attaching it to the new one.
    DisposableEffect(track) {
        track.addRenderer(renderer)
        onDispose { track.removeRenderer(renderer) }
    }
    // Keyed on Unit, so the renderer is released only when this view leaves composition. A track
    // change just moves the same surface to the new track.
    DisposableEffect(Unit) {
        onDispose { renderer.release() }
    }
    LaunchedEffect(mirror) { renderer.setMirror(mirror) }
    AndroidView(factory = { renderer }, modifier = modifier)
}

@Composable
private fun CtrlButton(
    icon: @Composable () -> Unit,
    label: String,
    bg: Color,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(60.dp)
                .background(if (enabled) bg else bg.copy(alpha = 0.35f), CircleShape)
                .border(1.dp, Color.White.copy(alpha = 0.22f), CircleShape),
            enabled = enabled,
        ) { icon() }
        Spacer(Modifier.height(6.dp))
        Text(label, color = Color(0xFFCFC9E0), style = MaterialTheme.typography.labelSmall)
    }
}
