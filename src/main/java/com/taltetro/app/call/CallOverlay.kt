/*
 * Renders the full-screen call overlay for one-to-one and group LiveKit calls, plus a compact bar
 * shown while a call is minimized. CallOverlay keeps all per-call UI state in remembered Compose
 * state. It builds a Room only when the CallState carries a LiveKit token, then connects it and
 * turns on the microphone and, for video calls, the camera. Room events fill the remote-track and
 * participant state, and the video stage and group grid render from that state. Separate effects
 * push the mic, camera and audio-route toggles to the room and to AudioManager whenever their keys
 * change. The room is disconnected and released when it is replaced or when the overlay leaves
 * composition.
 */
package com.taltetro.app.call

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.ScreenShare
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material.icons.filled.VolumeDown
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.e2ee.E2EEOptions
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.room.track.screencapture.ScreenCaptureParams
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import livekit.org.webrtc.CameraVideoCapturer
import livekit.org.webrtc.PeerConnection
import livekit.org.webrtc.SurfaceViewRenderer

/**
 * 1v1 / 群 通话蒙层。
 *   - 入站响铃：接听 / 拒接
 *   - 出站 / 通话中：静音 / 摄像头 / 扬声器 / 输出设备 / 共享屏幕 / 挂断
 */
@Composable
fun CallOverlay(
    state: CallState,
    onAccept: () -> Unit,
    onEnd: () -> Unit,
    // true = 已最小化：不绘制蒙层（响铃时除外）
    minimized: Boolean = false,
    onMinimize: () -> Unit = {},
) {
    // The context serves toasts, system services (audio, media projection) and room creation; the
    // scope runs the suspend calls started from click handlers.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // These remembered values have no keys, so a new CallState object does not reset them; they
    // live as long as this CallOverlay stays in composition.
    var micOn by remember { mutableStateOf(true) }
    // Both the camera and the speaker start on for video calls and off for voice calls.
    var camOn by remember { mutableStateOf(state.callType == "video") }
    var sharing by remember { mutableStateOf(false) }
    var speakerOn by remember { mutableStateOf(state.callType == "video") }
    var audioMenuOpen by remember { mutableStateOf(false) }
    var audioDevice by remember { mutableStateOf<AudioDeviceInfo?>(null) }
    // Holds the most recently subscribed remote video track; the one-to-one stage draws only this
    // track.
    var remoteTrack by remember { mutableStateOf<VideoTrack?>(null) }
    var localTrack by remember { mutableStateOf<VideoTrack?>(null) }
    var elapsed by remember { mutableStateOf(0) }
    var swapped by remember { mutableStateOf(false) }
    var uiHidden by remember { mutableStateOf(false) }
    // Drag offset of the picture-in-picture tile from its top-end anchor; x stays at or below zero
    // and y at or above zero (see the coerceIn bounds below).
    var pipOffset by remember { mutableStateOf(Offset.Zero) }
    // Group-call state: the ids of remote participants, and the video track for those that have
    // one.
    var remoteTracks by remember { mutableStateOf<Map<String, VideoTrack>>(emptyMap()) }
    var remoteIDs by remember { mutableStateOf<Set<String>>(emptySet()) }

    // 响铃
    val ringing = state.dir == CallDir.IN && state.status == CallStatus.RINGING
    // Keyed on ringing: the ringer starts when ringing turns true, and onDispose stops it when
    // ringing turns false or the overlay leaves composition.
    DisposableEffect(ringing) {
        if (ringing) Ringer.start(context)
        onDispose { Ringer.stop() }
    }

    // 有 LiveKit token 时才建 Room；token 或 E2EE 密钥变化时重建
    val room = remember(state.lkToken, state.e2eeKey) {
        // A null token yields no room, so every room-dependent effect and view below skips its
        // work until a token arrives.
        if (state.lkToken != null) createRoom(context, state.e2eeKey) else null
    }
    LaunchedEffect(room) {
        // Connecting needs the room, the websocket URL and the token; if any is null, the effect
        // ends without connecting.
        val r = room ?: return@LaunchedEffect
        val ws = state.wsUrl ?: return@LaunchedEffect
        val tk = state.lkToken ?: return@LaunchedEffect
        // 跟踪远端参与者及其视频轨道
        launch {
            // The collector runs in a child coroutine so that the connect call below is not
            // blocked; it is cancelled together with the effect when the room changes.
            r.events.collect { event ->
                when (event) {
                    is RoomEvent.TrackSubscribed -> {
                        // Participants without an identity are ignored; one with only audio still
                        // joins the group grid.
                        val id = event.participant.identity?.value ?: return@collect
                        // The id is added to remoteIDs before the video check, so a participant
                        // that has only audio still gets a tile in the group grid.
                        remoteIDs = remoteIDs + id
                        val track = event.track as? VideoTrack ?: return@collect
                        remoteTracks = remoteTracks + (id to track)
                        // The last subscribed video track replaces the previous one; with one
                        // peer, this is the peer's latest camera or screen track.
                        remoteTrack = track
                    }
                    is RoomEvent.TrackUnsubscribed -> {
                        // An unidentified participant maps to the empty id, which no map entry
                        // has, because subscriptions without an identity were never recorded.
                        val id = event.participant.identity?.value.orEmpty()
                        if (event.track == remoteTrack) remoteTrack = null
                        // The entry is removed only when it still holds this exact track, so a
                        // newer track for the same id is not dropped when an older one
                        // unsubscribes.
                        if (remoteTracks[id] == event.track) remoteTracks = remoteTracks - id
                    }
                    is RoomEvent.ParticipantConnected ->
                        event.participant.identity?.value?.let { remoteIDs = remoteIDs + it }
                    is RoomEvent.ParticipantDisconnected -> {
                        // When a participant leaves, its id and its grid track are removed
                        // together.
                        val id = event.participant.identity?.value ?: return@collect
                        remoteIDs = remoteIDs - id
                        remoteTracks = remoteTracks - id
                    }
                    else -> {}
                }
            }
        }
        // 先 connect 再开麦；连接失败时跳过开麦
        val connectResult = runCatching {
            // Each ICE server definition is built on its own; one that fails to build is dropped
            // by getOrNull and mapNotNull, and the rest still apply.
            val iceServers = state.iceServers.mapNotNull { def ->
                runCatching {
                    val builder = PeerConnection.IceServer.builder(def.urls)
                    if (!def.username.isNullOrEmpty()) builder.setUsername(def.username)
                    if (!def.credential.isNullOrEmpty()) builder.setPassword(def.credential)
                    builder.createIceServer()
                }.getOrNull()
            }
            // An empty list becomes null, so the option is left unset instead of being passed an
            // empty server list.
            r.connect(ws, tk, ConnectOptions(iceServers = iceServers.ifEmpty { null }))
            // Enabling the mic sits in its own runCatching, so a mic failure does not count as a
            // connect failure; it runs only once connect returns.
            runCatching { r.localParticipant.setMicrophoneEnabled(true) }
        }
        // runCatching also catches CancellationException, so a connect cut short by cancellation
        // shows up here as a failure.
        if (connectResult.isFailure) {
            // A failure from leaving the call while connecting is the effect's cancellation.
            ensureActive()
            Toast.makeText(context, L10n.tr("连接失败", "Connection failed"), Toast.LENGTH_SHORT).show()
            return@LaunchedEffect
        }
        // The camera is enabled here only for calls that start with it on, which are video calls.
        if (!camOn) return@LaunchedEffect
        val camResult = runCatching { r.localParticipant.setCameraEnabled(true) }
        if (!camResult.isSuccess) {
            // Turning camOn off keeps the button and the video stage in line with the failed
            // state.
            camOn = false
            Toast.makeText(context, L10n.tr("摄像头不可用", "Camera unavailable"), Toast.LENGTH_SHORT).show()
            return@LaunchedEffect
        }
        // 本端摄像头轨道发布后才可取到，最多轮询 10 次
        repeat(10) {
            // return@repeat only skips the current iteration, so once the track is found, the
            // remaining iterations do nothing.
            if (localTrack != null) return@repeat
            // The camera track appears on the publication only after publishing finishes, so it is
            // polled: up to 10 tries with 500 ms pauses, about 5 seconds in all.
            localTrack = r.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack
            if (localTrack == null) delay(500)
        }
    }
    // This runs when room is replaced or the overlay leaves composition: leave the room before
    // releasing it; a null room skips both.
    DisposableEffect(room) {
        // This runs when room is replaced or the overlay leaves composition, and it disposes the
        // old room.
        onDispose {
            // Disconnect comes before release, so the session is left before the room's resources
            // are freed.
            room?.disconnect()
            room?.release()
        }
    }

    // 通话中计时
    LaunchedEffect(state.status) {
        // The timer runs only while the status is ACTIVE; any other status cancels the previous
        // loop through the effect key.
        if (state.status != CallStatus.ACTIVE) return@LaunchedEffect
        delay(1000)
        // elapsed keeps its count if the status leaves ACTIVE and later returns, because it is not
        // reset here.
        while (true) { elapsed += 1; delay(1000) }
    }

    // Receives the result of the system screen-capture consent dialog started by the Share button.
    val screenShareLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val data = result.data
        val r = room
        // Sharing starts only when the user approved, the result Intent is present and a room
        // exists; otherwise nothing changes.
        if (result.resultCode == Activity.RESULT_OK && data != null && r != null) {
            scope.launch {
                // The Boolean returned by setScreenShareEnabled sets sharing; if the call throws,
                // sharing is left as it was.
                runCatching { r.localParticipant.setScreenShareEnabled(true, ScreenCaptureParams(data)) }
                    .onSuccess { sharing = it }
            }
        }
    }

    val active = state.status == CallStatus.ACTIVE
    // The local preview counts as shown only when the camera is on and its track has been found.
    val localCamShown = camOn && localTrack != null
    // The video stage is used only for active one-to-one calls with a room and at least one video
    // to show; otherwise the avatar badge layout is shown.
    val videoStage = active && !state.isGroup && room != null && (remoteTrack != null || localCamShown)
    // Formats seconds as minutes:seconds with two-digit padding; for example, 125 gives 2 and 5,
    // shown as "02:05".
    val fmt: (Int) -> String = { s -> String.format("%02d:%02d", s / 60, s % 60) }

    // The when covers CALLING, RINGING and ACTIVE with no else branch.
    val statusText = when (state.status) {
        CallStatus.CALLING -> L10n.tr("正在呼叫…", "Calling…")
        // An incoming ring names the call kind and whether it is a group call; an outgoing ring
        // only says it is waiting for an answer.
        CallStatus.RINGING -> if (state.dir == CallDir.IN) {
            val isVideo = state.callType == "video"
            val kind = L10n.tr(if (isVideo) "视频" else "语音", if (isVideo) "video" else "voice")
            if (state.isGroup) L10n.tr("邀请你加入群${kind}通话", "invites you to a group $kind call")
            else L10n.tr("邀请你${kind}通话", "invites you to a $kind call")
        } else L10n.tr("等待对方接听…", "Waiting for answer…")
        CallStatus.ACTIVE -> fmt(elapsed)
    }

    // 视频舞台下 5 秒后自动隐藏顶栏 / 底栏，任一控制状态变化后重新计时
    LaunchedEffect(videoStage, uiHidden, camOn, micOn, sharing, swapped) {
        // Leaving the video stage forces the bars visible and stops any pending hide.
        if (!videoStage) { uiHidden = false; return@LaunchedEffect }
        // uiHidden is a key, so setting it to true restarts the effect, which stops here; showing
        // the bars again starts a new 5-second countdown.
        if (uiHidden) return@LaunchedEffect
        // Any change to the camera, mic, share or swap keys cancels the pending delay and starts
        // the countdown again.
        delay(5000); uiHidden = true
    }

    // Only drawing depends on minimized; the room, timer and sync effects sit outside this block,
    // so the call keeps running while minimized. A ringing call is always drawn.
    if (!minimized || ringing) {
        // The handler is disabled while ringing, so the back key does not minimize an incoming
        // call.
        BackHandler(enabled = !ringing) { onMinimize() }  // 最小化（响铃时返回键不生效）

        // BoxWithConstraints exposes maxWidth and maxHeight, which set the drag limits of the
        // picture-in-picture tile.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (videoStage) Brush.verticalGradient(listOf(Color(0xFF0B0A12), Color(0xFF0B0A12)))
                    else Brush.radialGradient(listOf(Color(0xFF2A2540), Color(0xFF17141F), Color(0xFF0F0D15)), radius = 1400f),
                )
                .pointerInput(videoStage) { detectTapGestures(onTap = { if (videoStage) uiHidden = !uiHidden }) },
        ) {
            // 左上最小化按钮
            if (!ringing && (!videoStage || !uiHidden)) {
                // Not shown while ringing, and hidden together with the bars on the video stage.
                IconButton(
                    onClick = onMinimize,
                    modifier = Modifier.align(Alignment.TopStart).padding(start = 12.dp, top = 40.dp)
                        .size(36.dp).background(Color(0x33FFFFFF), CircleShape),
                ) { Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = Color.White) }
            }

            // 画中画尺寸及拖动范围
            val density = LocalDensity.current
            val pipWidth = 108.dp
            val pipHeight = 148.dp
            // x is negative because the tile is anchored top-end and can only move left; for
            // example, a 400 dp wide box gives a limit of -(400 - 108 - 28) = -264 dp, in pixels.
            val maxX = -with(density) { (maxWidth - pipWidth - 28.dp).toPx() }
            // The tile's 84 dp top padding and 170 dp kept for the bottom bar are subtracted; an
            // 800 dp tall box gives 800 - 148 - 84 - 170 = 398 dp of downward travel.
            val maxY = with(density) { (maxHeight - pipHeight - 84.dp - 170.dp).toPx() }

            // Group calls go to the grid once active; the one-to-one stage and the badge layout
            // are used for every other case.
            if (state.isGroup && active && room != null) {
                GroupCallGrid(room, remoteIDs, remoteTracks)
            } else if (videoStage && room != null) {
                // When swapped, the big view shows the local camera, but only while it is shown;
                // otherwise it shows the remote track. A missing track falls back to the avatar.
                val bigTrack = if (swapped) localTrack.takeIf { localCamShown } else remoteTrack
                // Only the local camera is mirrored, and here only when it fills the big view.
                val bigMirror = swapped && localCamShown
                if (bigTrack != null) TrackVideoView(room, bigTrack, bigMirror, Modifier.fillMaxSize())
                else PeerBadge(state, Modifier.align(Alignment.Center), false)

                // The small tile shows whichever track is not in the big view; a null track leaves
                // out the tile entirely.
                val smallTrack = if (swapped) remoteTrack else localTrack.takeIf { localCamShown }
                val smallIsLocal = !swapped
                if (smallTrack != null) {
                    // Modifier order counts: padding sets the anchor, offset moves the tile by the
                    // drag, and the pointer handlers apply to the moved tile.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 84.dp, end = 14.dp)
                            .offset { IntOffset(pipOffset.x.roundToInt(), pipOffset.y.roundToInt()) }
                            .size(width = pipWidth, height = pipHeight)
                            .background(Color(0xFF16141F), RoundedCornerShape(14.dp))
                            .border(1.5.dp, Color(0x48FFFFFF), RoundedCornerShape(14.dp))
                            .pointerInput(Unit) { detectTapGestures(onTap = { swapped = !swapped }) }
                            .pointerInput(Unit) {
                                // Each drag delta is added to the current offset and clamped to
                                // the bounds above, so the tile cannot be dragged off its allowed
                                // area.
                                detectDragGestures { change, dragAmount ->
                                    change.consume()
                                    pipOffset = Offset(
                                        (pipOffset.x + dragAmount.x).coerceIn(maxX, 0f),
                                        (pipOffset.y + dragAmount.y).coerceIn(0f, maxY),
                                    )
                                }
                            },
                    ) {
                        // The small view is mirrored exactly when it is the local camera.
                        TrackVideoView(room, smallTrack, smallIsLocal, Modifier.fillMaxSize())
                        // The camera-flip button appears only on the local camera tile.
                        if (smallIsLocal) {
                            IconButton(
                                onClick = { flipCamera(room) },
                                modifier = Modifier.align(Alignment.BottomEnd).padding(4.dp)
                                    .size(28.dp).background(Color(0x66000000), CircleShape),
                            ) { Icon(Icons.Filled.Cameraswitch, contentDescription = null, tint = Color.White) }
                        }
                    }
                }
            } else {
                // 出站视频未接通时以本端摄像头画面作暗化背景
                val ownTrack = localTrack
                // Before answer, the caller of a video call sees their own mirrored camera under a
                // dark overlay, behind the badge.
                if (!active && state.dir == CallDir.OUT && state.callType == "video" && room != null &&
                    ownTrack != null && camOn
                ) {
                    TrackVideoView(room, ownTrack, true, Modifier.fillMaxSize())
                    Box(Modifier.fillMaxSize().background(Color(0x66000000)))
                }
                // The subline shows end-to-end encryption when an E2EE key is present; it shows
                // the timer once active and the status text before that.
                PeerBadge(
                    state,
                    Modifier.align(Alignment.Center),
                    subLine = L10n.t(if (state.e2eeKey != null) "e2eEncrypted" else "encryptedCall") +
                        " · " + (if (active) fmt(elapsed) else statusText),
                )
            }

            // 顶栏（对方信息 + 锁 + 计时），仅视频舞台
            if (!state.isGroup && videoStage && !uiHidden) Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .background(
                        if (videoStage) Brush.verticalGradient(listOf(Color(0x80000000), Color.Transparent))
                        else Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent)),
                    )
                    .padding(top = 40.dp, bottom = 14.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The top bar repeats the peer name and the encryption and time line, because the
                // badge is not drawn on the video stage.
                Text(state.peerNick, style = MaterialTheme.typography.titleLarge, color = Color.White, fontWeight = FontWeight.SemiBold)
                Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Lock, modifier = Modifier.size(12.dp), contentDescription = null, tint = Color(0xFFB0A8E8))
                    Spacer(Modifier.width(4.dp))
                    // Same text as the badge subline, built again here for the video stage.
                    Text(
                        text = L10n.t(if (state.e2eeKey != null) "e2eEncrypted" else "encryptedCall") + " · " + (if (active) fmt(elapsed) else statusText),
                        color = Color(0xFFB9B3CC), style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // 底部控制栏：视频舞台下可自动隐藏
            if (!videoStage || !uiHidden) Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        if (videoStage) Brush.verticalGradient(listOf(Color.Transparent, Color(0x8C000000)))
                        else Brush.verticalGradient(listOf(Color.Transparent, Color(0x14FFFFFF))),
                    )
                    .padding(top = 22.dp, bottom = 36.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Bottom,
            ) {
                // While ringing, the bar holds only Decline and Answer; Decline calls the same
                // onEnd as Hang up.
                if (ringing) {
                    CtrlButton(
                        { Icon(Icons.Filled.CallEnd, contentDescription = null, tint = Color.White) },
                        L10n.tr("拒接", "Decline"), EColors.danger, onClick = onEnd,
                    )
                    CtrlButton(
                        { Icon(Icons.Filled.Call, contentDescription = null, tint = Color.White) },
                        L10n.tr("接听", "Answer"), Color(0xFF34B36A), onClick = onAccept,
                    )
                } else {
                    // Toggling micOn only changes local state; the effect further down pushes it
                    // to the room while active.
                    CtrlButton(
                        { Icon(if (micOn) Icons.Filled.Mic else Icons.Filled.MicOff, contentDescription = null, tint = if (micOn) Color.White else Color(0xFF17141F)) },
                        if (micOn) L10n.tr("静音", "Mute") else L10n.tr("取消静音", "Unmute"),
                        if (micOn) Color(0x2EFFFFFF) else Color(0xE6FFFFFF),
                        onClick = { micOn = !micOn },
                    )
                    // The camera button is enabled only in an active call, so the camera cannot be
                    // toggled during calling or ringing.
                    CtrlButton(
                        { Icon(if (camOn) Icons.Filled.Videocam else Icons.Filled.VideocamOff, contentDescription = null, tint = if (camOn) Color.White else Color(0xFF17141F)) },
                        L10n.tr("摄像头", "Camera"),
                        if (camOn) Color(0x2EFFFFFF) else Color(0xE6FFFFFF),
                        active,
                        onClick = { camOn = !camOn },
                    )
                    // Toggling the speaker clears any chosen output device, so routing falls back
                    // to the speakerphone flag.
                    CtrlButton(
                        { Icon(if (speakerOn) Icons.Filled.VolumeUp else Icons.Filled.VolumeDown, contentDescription = null, tint = Color.White) },
                        L10n.tr("扬声器", "Speaker"),
                        if (speakerOn) EColors.brand else Color(0x2EFFFFFF),
                        onClick = { audioDevice = null; speakerOn = !speakerOn },
                    )
                    // 音频输出设备选择
                    Box {
                        // The Output button is highlighted while a specific device is chosen.
                        CtrlButton(
                            { Icon(Icons.Filled.Headset, contentDescription = null, tint = Color.White) },
                            L10n.tr("输出", "Output"),
                            if (audioDevice != null) EColors.brand else Color(0x2EFFFFFF),
                            onClick = { audioMenuOpen = true },
                        )
                        // The menu anchors to the enclosing Box around the Output button.
                        DropdownMenu(expanded = audioMenuOpen, onDismissRequest = { audioMenuOpen = false }) {
                            // The AudioManager lookup is remembered for the life of the menu
                            // content.
                            val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
                            // Devices are queried on every composition of the open menu, so
                            // devices plugged in since the last opening appear. API 31 and later
                            // route only to the platform's communication devices.
                            val devices = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                // If the query throws, the list is empty and the menu shows no
                                // entries.
                                runCatching { audioManager.availableCommunicationDevices }.getOrDefault(emptyList())
                            else audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
                            // The current device is matched by id and marked with a check;
                            // choosing a device also sets speakerOn, so the Speaker button matches
                            // the route.
                            devices.forEach { dev ->
                                DropdownMenuItem(
                                    text = { Text((if (audioDevice?.id == dev.id) "✓ " else "") + audioDeviceLabel(dev)) },
                                    onClick = {
                                        audioDevice = dev
                                        speakerOn = dev.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                                        audioMenuOpen = false
                                    },
                                )
                            }
                        }
                    }
                    // Screen sharing can be offered only once the call is active.
                    if (active) {
                        CtrlButton(
                            { Icon(Icons.Filled.ScreenShare, contentDescription = null, tint = Color.White) },
                            L10n.tr("共享屏幕", "Share"),
                            if (sharing) EColors.brand else Color(0x2EFFFFFF),
                            onClick = {
                                val r = room
                                if (sharing && r != null) {
                                    // sharing is cleared even if disabling throws, so the button
                                    // always returns to its off look.
                                    scope.launch {
                                        runCatching { r.localParticipant.setScreenShareEnabled(false) }
                                        sharing = false
                                    }
                                } else {
                                    // Starting a share goes through the system consent dialog; its
                                    // result arrives in screenShareLauncher.
                                    val projectionManager =
                                        context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                                    screenShareLauncher.launch(projectionManager.createScreenCaptureIntent())
                                }
                            },
                        )
                    }
                    // Hang up calls onEnd; leaving the room happens when the overlay's room is
                    // disposed.
                    CtrlButton(
                        { Icon(Icons.Filled.CallEnd, contentDescription = null, tint = Color.White) },
                        L10n.tr("挂断", "Hang up"), EColors.danger, onClick = onEnd,
                    )
                }
            }
        }
    }

    // 通话中同步麦克风开关
    LaunchedEffect(micOn, state.status) {
        // Before the call is active, the mic is left as the connect effect set it; once active,
        // each change of micOn is sent to the room.
        val r = room ?: return@LaunchedEffect
        if (state.status != CallStatus.ACTIVE) return@LaunchedEffect
        runCatching { r.localParticipant.setMicrophoneEnabled(micOn) }
    }

    // 通话中同步摄像头开关，开启后取本端轨道并切到扬声器
    LaunchedEffect(camOn, state.status) {
        val r = room ?: return@LaunchedEffect
        if (state.status != CallStatus.ACTIVE) return@LaunchedEffect
        // This runs for both on and off; only a failure to turn the camera on is reported.
        val camResult = runCatching { r.localParticipant.setCameraEnabled(camOn) }
        if (!camResult.isSuccess && camOn) {
            // Resetting camOn restarts this effect with camOn false, which then asks the room to
            // turn the camera off.
            camOn = false
            Toast.makeText(context, L10n.tr("摄像头不可用", "Camera unavailable"), Toast.LENGTH_SHORT).show()
            return@LaunchedEffect
        }
        if (!camOn) return@LaunchedEffect
        // Same wait as in the connect effect: up to 10 polls 500 ms apart for the published camera
        // track.
        for (attempt in 0 until 10) {
            val track = r.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack
            if (track != null) {
                localTrack = track
                break
            }
            delay(500)
        }
        // Turning the camera on switches the output to the speaker and drops any chosen device;
        // this runs whether or not the track was found.
        audioDevice = null
        speakerOn = true
    }

    // 音频路由：指定设备优先，否则按扬声器开关
    LaunchedEffect(speakerOn, audioDevice) {
        // Failures from AudioManager are swallowed, so a rejected routing call leaves the previous
        // route in place.
        runCatching {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The communication mode is set on every run, before the device or speakerphone
            // choice.
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            val device = audioDevice
            // On API 31 and later a chosen device is routed directly; without one, the
            // communication device is cleared and the speakerphone flag decides. Earlier versions
            // apply only the speakerphone flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (device != null) {
                    audioManager.setCommunicationDevice(device)
                } else {
                    audioManager.clearCommunicationDevice()
                    audioManager.isSpeakerphoneOn = speakerOn
                }
            } else {
                audioManager.isSpeakerphoneOn = speakerOn
            }
        }
    }
}

// State read and write helpers used by the call overlay, plus the screen-share
// toggle and the camera flip.

fun readFlag1(state: MutableState<Boolean>): Boolean = state.value

/**
 * Each of these helpers only reads or assigns the value of the MutableState it is given; a write
 * triggers recomposition of readers, like any Compose state write.
 */
fun writeFlag2(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readFlag4(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag5(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag7(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag8(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readFlag10(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag11(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag13(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag14(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readAudioDevice16(state: MutableState<AudioDeviceInfo?>): AudioDeviceInfo? = state.value

fun readVideoTrack19(state: MutableState<VideoTrack?>): VideoTrack? = state.value

private fun readVideoTrack22(state: MutableState<VideoTrack?>): VideoTrack? = state.value

private fun readIndex25(state: MutableState<Int>): Int = state.value

private fun writeIndex26(state: MutableState<Int>, value: Int) {
    state.value = value
}

fun readFlag28(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag29(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readFlag31(state: MutableState<Boolean>): Boolean = state.value

fun writeFlag32(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readOffset34(state: MutableState<Offset>): Offset = state.value

fun writeOffset35(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

fun readTracks37(state: MutableState<Map<String, VideoTrack>>): Map<String, VideoTrack> = state.value

fun readSet40(state: MutableState<Set<String>>): Set<String> = state.value

// Stops an active screen share, or asks the system for screen-capture permission to start one.
fun toggleScreenShare(room: Room?, scope: CoroutineScope, context: android.content.Context, launcher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>, screenSharing: MutableState<Boolean>) {
    // A null room returns at once, so neither stopping nor the consent dialog happens.
    if (room == null) return
    if (screenSharing.value) {
        // The flag is cleared after the disable attempt, whether or not the attempt succeeded.
        scope.launch {
            runCatching { room.localParticipant.setScreenShareEnabled(false) }
            screenSharing.value = false
        }
    } else {
        // Starting goes through the consent dialog; the launcher's callback must then enable the
        // share and update screenSharing.
        val mpm = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        launcher.launch(mpm.createScreenCaptureIntent())
    }
}

/**
 * Switches between the device cameras on the local camera track.
 */
fun flipCamera(room: Room?) {
    if (room == null) return
    // Returns without effect if there is no camera publication or its track is not a
    // LocalVideoTrack, and nothing happens if its capturer is not a CameraVideoCapturer.
    val camTrack = room.localParticipant.getTrackPublication(Track.Source.CAMERA)
        ?.track as? LocalVideoTrack ?: return
    (camTrack.capturer as? CameraVideoCapturer)?.switchCamera(null)
}

/** 通话最小化状态：常驻条显示通话状态和已通话时长，点一下回到通话页，右侧按钮挂断。 */
@Composable
fun CallMinimizedBar(
    state: CallState,
    onExpand: () -> Unit,
    onEnd: () -> Unit
) {
    // The bar computes elapsed time from the activeAt timestamp rather than counting ticks, so the
    // time stays correct however long the bar was off screen.
    var elapsed by remember { mutableStateOf(0L) }
    // The loop restarts when activeAt changes; a value of zero or below means not active and shows
    // zero.
    LaunchedEffect(state.activeAt) {
        while (true) {
            // For example, with activeAt 65,000 ms in the past this gives 65 seconds, shown as
            // "01:05".
            elapsed = if (state.activeAt > 0) (System.currentTimeMillis() - state.activeAt) / 1000 else 0
            delay(1000)
        }
    }

    val bg = EColors.brand
    // A tap anywhere on the bar expands the call; the end button handles its own taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bg)
            .statusBarsPadding()
            .pointerInput(Unit) { detectTapGestures { onExpand() } }
            .padding(start = 14.dp, end = 10.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            if (state.callType == "video") Icons.Filled.Videocam else Icons.Filled.Call,
            contentDescription = L10n.tr("返回通话", "Return to call"),
            modifier = Modifier.size(16.dp),
            tint = Color.White
        )
        Spacer(Modifier.width(8.dp))
        // The weight lets the text column take the free width, so the timer and end button stay at
        // the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                state.peerNick,
                color = Color.White,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
            // Any status other than ACTIVE, including ringing, is shown as calling.
            Text(
                if (state.status == CallStatus.ACTIVE)
                    L10n.tr("通话中，点按返回", "Ongoing call — tap to return")
                else L10n.tr("呼叫中，点按返回", "Calling — tap to return"),
                color = Color.White.copy(alpha = 0.85f),
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1
            )
        }
        // The timer appears only after the call has become active.
        if (state.activeAt > 0) {
            // 已通话秒数显示为 mm:ss
            Text(
                String.format("%02d:%02d", elapsed / 60, elapsed % 60),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge
            )
        }
        Spacer(Modifier.width(10.dp))
        // The end button is a Box with its own tap detector instead of an IconButton.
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

/**
 * Maps a device type to a short label; several wired and Bluetooth types share one label.
 */
private fun audioDeviceLabel(dev: AudioDeviceInfo): String = when (dev.type) {
    AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> L10n.tr("听筒", "Earpiece")
    AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> L10n.tr("扬声器", "Speaker")
    AudioDeviceInfo.TYPE_WIRED_HEADSET,
    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
    AudioDeviceInfo.TYPE_USB_HEADSET -> L10n.tr("有线耳机", "Wired headset")
    // Bluetooth devices append a non-blank product name, as in "Bluetooth · " followed by the
    // name; a blank or missing name leaves only the label.
    AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
    AudioDeviceInfo.TYPE_BLE_HEADSET -> L10n.tr("蓝牙", "Bluetooth") +
        (dev.productName?.toString()?.takeIf { it.isNotBlank() }?.let { " · $it" } ?: "")
    else -> dev.productName?.toString()?.takeIf { it.isNotBlank() }
        ?: L10n.tr("其他设备", "Other device")
}

/**
 * Routes audio on the older API: when bluetooth is true, SCO is started and the speaker flag is
 * not touched; otherwise SCO is stopped and the speaker flag is applied.
 */
private fun legacyAudioRoute(context: Context, speaker: Boolean, bluetooth: Boolean) {
    // Any AudioManager failure is swallowed, leaving the route partly changed at the point of
    // failure.
    runCatching {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.mode = AudioManager.MODE_IN_COMMUNICATION
        if (bluetooth) {
            audio.startBluetoothSco()
            audio.isBluetoothScoOn = true
        } else {
            audio.stopBluetoothSco()
            audio.isBluetoothScoOn = false
            audio.isSpeakerphoneOn = speaker
        }
    }
}

/**
 * Circular avatar holding the first character of the peer nickname in upper case (empty for an
 * empty nickname), with the name and a lock line below it when showText is true. The video stage
 * passes false to show only the avatar, and a null subLine shows as an empty line.
 */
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
                Text(subLine.orEmpty(), style = MaterialTheme.typography.bodyLarge, color = Color(0xFFB9B3CC))
            }
        }
    }
}

/**
 * Shows a LiveKit video track in a SurfaceViewRenderer hosted through AndroidView. The renderer is
 * created once per composition site and prepared by the room. When the track changes, the renderer
 * is detached from the old track and attached to the new one, and the renderer is released only
 * when the view leaves composition. Mirroring is applied each time the mirror flag changes.
 */
@Composable
private fun TrackVideoView(
    room: Room,
    track: VideoTrack,
    mirror: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val renderer = remember { SurfaceViewRenderer(context).also { room.initVideoRenderer(it) } }
    DisposableEffect(track) {
        track.addRenderer(renderer)
        // Failures are ignored so disposal never throws.
        onDispose { runCatching { track.removeRenderer(renderer) } }
    }
    DisposableEffect(Unit) {
        onDispose { runCatching { renderer.release() } }
    }
    LaunchedEffect(mirror) { renderer.setMirror(mirror) }
    AndroidView(factory = { renderer }, modifier = modifier)
}

/**
 * Round 60 dp control with a label below it; when disabled, the button ignores clicks and its
 * background is drawn at 35 percent of its alpha.
 */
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

// Lays out the remote participants of a group call two per row; a row with a
// single peer gets a spacer so the tile keeps half the width.
@Composable
private fun GroupCallGrid(
    room: Room,
    remoteIDs: Set<String>,
    remoteTracks: Map<String, VideoTrack>
) {
    // The set is copied into a list to get a stable order for chunking into rows.
    val rid = remoteIDs.toList()
    Column(
        modifier = Modifier.fillMaxSize().padding(start = 8.dp, top = 48.dp, end = 8.dp, bottom = 140.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The count adds one for the local user; three remote peers show as 4.
        Text(
            L10n.tr("群通话 · ${rid.size + 1} 人", "Group call · ${rid.size + 1}"),
            color = Color(0xFFB9B3CC),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        // Rows share the height equally through weight; for example, three peers give the rows [a,
        // b] and [c], each half of the free height.
        rid.chunked(2).forEach { rowPeers ->
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                rowPeers.forEach { peerId ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .background(Color(0xFF16141F), RoundedCornerShape(14.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Peers without a video track show a circle with the first letter of their
                        // id.
                        val tr = remoteTracks[peerId]
                        if (tr != null) {
                            TrackVideoView(room = room, track = tr, mirror = false, modifier = Modifier.fillMaxSize())
                        } else {
                            Box(
                                modifier = Modifier.size(56.dp).background(EColors.brand, CircleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    peerId.take(1).uppercase(),
                                    color = Color.White,
                                    style = MaterialTheme.typography.titleMedium,
                                )
                            }
                        }
                        // The tile label shows the raw participant id, drawn over the video in the
                        // bottom-start corner.
                        Text(
                            peerId,
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(6.dp)
                                .background(Color(0x66000000), RoundedCornerShape(6.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                        )
                    }
                }
                // A lone peer in the last row gets an equal-weight spacer, so its tile keeps half
                // the width.
                if (rowPeers.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
        // With no remote peers, only the header and a waiting message are shown.
        if (rid.isEmpty()) {
            Text(
                L10n.tr("等待成员加入…", "Waiting for members to join…"),
                color = Color(0xFFB9B3CC),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 40.dp),
            )
        }
    }
}

// Builds the LiveKit room; when a key is given, end-to-end encryption uses it as the shared key.
private fun createRoom(context: Context, e2eeKey: String?): Room {
    // The application context is passed, so the room is not tied to the composable's context.
    return LiveKit.create(
        context.applicationContext,
        RoomOptions(e2eeOptions = if (e2eeKey != null) {
            // The same key string is set as the shared key for all participants through the key
            // provider.
            E2EEOptions().also { it.keyProvider.setSharedKey(e2eeKey) }
        } else null),
        overrides = LiveKitOverrides()
    )
}
