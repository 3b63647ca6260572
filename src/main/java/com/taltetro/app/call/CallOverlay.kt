package com.taltetro.app.call

import android.app.Activity
import android.content.Context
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.material.icons.filled.VolumeOff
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
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import io.livekit.android.ConnectOptions
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livekit.org.webrtc.PeerConnection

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
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    var micOn by remember { mutableStateOf(true) }
    // remember has no key, so these initial values come from the first callType seen and are not
    // reset if state changes later.
    var camOn by remember { mutableStateOf(state.callType == "video") }
    var sharing by remember { mutableStateOf(false) }
    var speakerOn by remember { mutableStateOf(state.callType == "video") }
    var audioMenuOpen by remember { mutableStateOf(false) }
    var audioDevice by remember { mutableStateOf<AudioDeviceInfo?>(null) }
    var remoteTrack by remember { mutableStateOf<VideoTrack?>(null) }
    var localTrack by remember { mutableStateOf<VideoTrack?>(null) }
    var elapsed by remember { mutableStateOf(0) }
    var swapped by remember { mutableStateOf(false) }
    var uiHidden by remember { mutableStateOf(false) }
    var pipOffset by remember { mutableStateOf(Offset.Zero) }
    var remoteTracks by remember { mutableStateOf<Map<String, VideoTrack>>(emptyMap()) }
    var remoteIDs by remember { mutableStateOf<Set<String>>(emptySet()) }

    // 响铃
    val ringing = state.dir == CallDir.IN && state.status == CallStatus.RINGING
    // Keyed on ringing, so the ringer stops when the call leaves RINGING as well as when the
    // overlay is removed.
    DisposableEffect(ringing) {
        if (ringing) Ringer.start(context)
        onDispose { Ringer.stop() }
    }

    // 有 LiveKit token 时才建 Room；token 或 E2EE 密钥变化时重建
    val room = remember(state.lkToken, state.e2eeKey) {
        if (state.lkToken != null) createRoom(context, state.e2eeKey) else null
    }
    LaunchedEffect(room) {
        val r = room ?: return@LaunchedEffect
        val ws = state.wsUrl ?: return@LaunchedEffect
        val tk = state.lkToken ?: return@LaunchedEffect
        // 跟踪远端参与者及其视频轨道
        launch {
            r.events.collect { event ->
                when (event) {
                    is RoomEvent.TrackSubscribed -> {
                        // Audio tracks and participants without an identity are ignored.
                        val track = event.track as? VideoTrack ?: return@collect
                        val id = event.participant.identity?.value ?: return@collect
                        remoteIDs = remoteIDs + id
                        remoteTracks = remoteTracks + (id to track)
                        // This holds the most recently subscribed video track. It is not cleared
                        // when a participant disconnects.
                        remoteTrack = track
                    }
                    is RoomEvent.ParticipantDisconnected -> {
                        val id = event.participant.identity?.value ?: return@collect
                        // Only the group-grid bookkeeping is updated here; remoteTrack keeps its
                        // last value.
                        remoteIDs = remoteIDs - id
                        remoteTracks = remoteTracks - id
                    }
                    else -> {}
                }
            }
        }
        // 先 connect 再开麦；连接失败时跳过开麦
        runCatching {
            // Each ICE entry is built on its own, and an entry whose builder throws is dropped, so
            // one bad entry does not discard the rest.
            val iceServers = state.iceServers.mapNotNull { def ->
                runCatching {
                    val builder = PeerConnection.IceServer.builder(def.urls)
                    if (!def.username.isNullOrEmpty()) builder.setUsername(def.username)
                    if (!def.credential.isNullOrEmpty()) builder.setPassword(def.credential)
                    builder.createIceServer()
                }.getOrNull()
            }
            // An empty list is passed as null rather than as an empty ICE server list.
            r.connect(ws, tk, ConnectOptions(iceServers = iceServers.ifEmpty { null }))
            r.localParticipant.setMicrophoneEnabled(true)
        }
        // This reads camOn as it stands after connecting; camOn starts true only for video calls.
        if (!camOn) return@LaunchedEffect
        val camResult = runCatching { r.localParticipant.setCameraEnabled(true) }
        if (!camResult.isSuccess) {
            camOn = false
            Toast.makeText(context, L10n.tr("摄像头不可用", "Camera unavailable"), Toast.LENGTH_SHORT).show()
            return@LaunchedEffect
        }
        // 本端摄像头轨道发布后才可取到，最多轮询 10 次
        repeat(10) {
            if (localTrack != null) return@repeat
            localTrack = r.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack
            if (localTrack == null) delay(500)
        }
    }
    // This runs when room is replaced or the overlay leaves composition, and null rooms are
    // skipped.
    DisposableEffect(room) { onDispose { room?.disconnect() } }

    // 通话中计时
    LaunchedEffect(state.status) {
        if (state.status != CallStatus.ACTIVE) return@LaunchedEffect
        delay(1000)
        while (true) { elapsed += 1; delay(1000) }
    }

    val screenShareLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val data = result.data
        val r = room
        // A cancelled projection prompt, a missing result Intent, or no room leaves sharing
        // unchanged. sharing takes the value returned by setScreenShareEnabled.
        if (result.resultCode == Activity.RESULT_OK && data != null && r != null) {
            scope.launch {
                runCatching { r.localParticipant.setScreenShareEnabled(true, data) }
                    .onSuccess { sharing = it }
            }
        }
    }

    val active = state.status == CallStatus.ACTIVE
    val localCamShown = camOn && localTrack != null
    // The one-to-one video layout needs an active call, a room, and at least one picture to show.
    // Group calls never use it.
    val videoStage = active && !state.isGroup && room != null && (remoteTrack != null || localCamShown)
    // Minutes do not wrap into hours: 75 gives "01:15" and 3725 gives "62:05".
    val fmt: (Int) -> String = { s -> String.format("%02d:%02d", s / 60, s % 60) }

    val statusText = when (state.status) {
        CallStatus.CALLING -> L10n.tr("正在呼叫…", "Calling…")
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
        if (!videoStage) { uiHidden = false; return@LaunchedEffect }
        if (uiHidden) return@LaunchedEffect
        delay(5000); uiHidden = true
    }

    // Minimizing hides the overlay except while ringing, so an incoming call can always be
    // answered or declined.
    if (!minimized || ringing) {
        // Disabled while ringing, so back presses pass to the next handler instead of minimizing.
        BackHandler(enabled = !ringing) { onMinimize() }  // 最小化（响铃时返回键不生效）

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
            // The picture-in-picture is anchored at TopEnd, so dragging left is a negative x
            // offset and the allowed x range is [maxX, 0]. For a 400dp-wide box, 400 - 108 - 28 =
            // 264dp, so maxX is -264dp in pixels.
            val maxX = -with(density) { (maxWidth - pipWidth - 28.dp).toPx() }
            // Vertical drag runs from 0 down to maxY. For an 800dp-tall box, 800 - 148 - 84 - 170
            // = 398dp of travel, where 84dp matches the top padding of the PiP box.
            val maxY = with(density) { (maxHeight - pipHeight - 84.dp - 170.dp).toPx() }

            if (state.isGroup && active && room != null) {
                GroupCallGrid(room, remoteIDs, remoteTracks)
            } else if (videoStage && room != null) {
                // When swapped but the local camera is not shown, there is no big track and the
                // peer badge is drawn instead.
                val bigTrack = if (swapped) localTrack.takeIf { localCamShown } else remoteTrack
                // Only the local camera picture is mirrored. The third argument of TrackVideoView
                // carries the mirror flag here and below.
                val bigMirror = swapped && localCamShown
                if (bigTrack != null) TrackVideoView(room, bigTrack, bigMirror, Modifier.fillMaxSize())
                else PeerBadge(state, Modifier.align(Alignment.Center), false)

                val smallTrack = if (swapped) remoteTrack else localTrack.takeIf { localCamShown }
                // When the small slot would be local but the camera is not shown, smallTrack is
                // null and the PiP is not drawn at all.
                val smallIsLocal = !swapped
                if (smallTrack != null) {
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
                                detectDragGestures { change, dragAmount ->
                                    change.consume()
                                    pipOffset = Offset(
                                        (pipOffset.x + dragAmount.x).coerceIn(maxX, 0f),
                                        (pipOffset.y + dragAmount.y).coerceIn(0f, maxY),
                                    )
                                }
                            },
                    ) {
                        TrackVideoView(room, smallTrack, smallIsLocal, Modifier.fillMaxSize())
                        if (smallIsLocal) {
                            // The camera switch is offered only while the local picture sits in
                            // the small slot.
                            IconButton(
                                onClick = {
                                    (room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack)
                                        ?.switchCamera()
                                },
                                modifier = Modifier.align(Alignment.BottomEnd).padding(4.dp)
                                    .size(28.dp).background(Color(0x66000000), CircleShape),
                            ) { Icon(Icons.Filled.Cameraswitch, contentDescription = null, tint = Color.White) }
                        }
                    }
                }
            } else {
                // 出站视频未接通时以本端摄像头画面作暗化背景
                val ownTrack = localTrack
                // Before answer, an outgoing video call shows the caller's own camera behind a
                // dark scrim.
                if (!active && state.dir == CallDir.OUT && state.callType == "video" && room != null &&
                    ownTrack != null && camOn
                ) {
                    TrackVideoView(room, ownTrack, true, Modifier.fillMaxSize())
                    Box(Modifier.fillMaxSize().background(Color(0x66000000)))
                }
                PeerBadge(
                    state,
                    Modifier.align(Alignment.Center),
                    subtitle = L10n.t(if (state.e2eeKey != null) "e2eEncrypted" else "encryptedCall") +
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
                Text(state.peerNick, style = MaterialTheme.typography.titleLarge, color = Color.White, fontWeight = FontWeight.SemiBold)
                Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Lock, modifier = Modifier.size(12.dp), contentDescription = null, tint = Color(0xFFB0A8E8))
                    Spacer(Modifier.width(4.dp))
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
                // While ringing, only decline and answer are offered.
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
                    CtrlButton(
                        { Icon(if (micOn) Icons.Filled.Mic else Icons.Filled.MicOff, contentDescription = null, tint = Color.White) },
                        if (micOn) L10n.tr("静音", "Mute") else L10n.tr("取消静音", "Unmute"),
                        if (micOn) Color(0x2EFFFFFF) else Color(0xE6FFFFFF),
                        onClick = { micOn = !micOn },
                    )
                    CtrlButton(
                        { Icon(if (camOn) Icons.Filled.Videocam else Icons.Filled.VideocamOff, contentDescription = null, tint = Color.White) },
                        L10n.tr("摄像头", "Camera"),
                        if (camOn) Color(0x2EFFFFFF) else Color(0xE6FFFFFF),
                        active,
                        onClick = { camOn = !camOn },
                    )
                    CtrlButton(
                        { Icon(if (speakerOn) Icons.Filled.VolumeUp else Icons.Filled.VolumeOff, contentDescription = null, tint = Color.White) },
                        L10n.tr("扬声器", "Speaker"),
                        if (speakerOn) EColors.brand else Color(0x2EFFFFFF),
                        onClick = { audioDevice = null; speakerOn = !speakerOn },
                    )
                    // 音频输出设备选择
                    Box {
                        CtrlButton(
                            { Icon(Icons.Filled.Headset, contentDescription = null, tint = Color.White) },
                            L10n.tr("输出", "Output"),
                            if (audioDevice != null) EColors.brand else Color(0x2EFFFFFF),
                            onClick = { audioMenuOpen = true },
                        )
                        DropdownMenu(expanded = audioMenuOpen, onDismissRequest = { audioMenuOpen = false }) {
                            val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
                            // Outputs are queried on every composition of the open menu, so
                            // devices plugged in since the last opening appear.
                            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).forEach { dev ->
                                DropdownMenuItem(
                                    text = { Text(dev.productName.toString()) },
                                    onClick = {
                                        audioDevice = dev
                                        speakerOn = dev.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                                        audioMenuOpen = false
                                    },
                                )
                            }
                        }
                    }
                    if (active) {
                        CtrlButton(
                            { Icon(Icons.Filled.ScreenShare, contentDescription = null, tint = Color.White) },
                            L10n.tr("共享屏幕", "Share"),
                            if (sharing) EColors.brand else Color(0x2EFFFFFF),
                            onClick = {
                                val r = room
                                if (sharing && r != null) {
                                    // sharing is cleared even if disabling the share throws.
                                    scope.launch {
                                        runCatching { r.localParticipant.setScreenShareEnabled(false) }
                                        sharing = false
                                    }
                                } else {
                                    val projectionManager =
                                        context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                                    screenShareLauncher.launch(projectionManager.createScreenCaptureIntent())
                                }
                            },
                        )
                    }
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
        // Mic changes made before the call is active are applied once status becomes ACTIVE,
        // because status is a key.
        val r = room ?: return@LaunchedEffect
        if (state.status != CallStatus.ACTIVE) return@LaunchedEffect
        runCatching { r.localParticipant.setMicrophoneEnabled(micOn) }
    }

    // 通话中同步摄像头开关，开启后取本端轨道并切到扬声器
    LaunchedEffect(camOn, state.status) {
        val r = room ?: return@LaunchedEffect
        if (state.status != CallStatus.ACTIVE) return@LaunchedEffect
        val camResult = runCatching { r.localParticipant.setCameraEnabled(camOn) }
        // A failure only reverts the toggle when turning the camera on; a failed disable leaves
        // camOn false.
        if (!camResult.isSuccess && camOn) {
            camOn = false
            Toast.makeText(context, L10n.tr("摄像头不可用", "Camera unavailable"), Toast.LENGTH_SHORT).show()
            return@LaunchedEffect
        }
        if (!camOn) return@LaunchedEffect
        for (attempt in 0 until 10) {
            val track = r.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack
            if (track != null) {
                localTrack = track
                break
            }
            delay(500)
        }
        // Turning the camera on forces speaker output and overrides any chosen device, even if no
        // track was found within the 10 tries.
        audioDevice = null
        speakerOn = true
    }

    // 音频路由：指定设备优先，否则按扬声器开关
    LaunchedEffect(speakerOn, audioDevice) {
        runCatching {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Communication mode is set on every routing change. Any exception is swallowed, which
            // leaves the previous routing in place.
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            val device = audioDevice
            // setCommunicationDevice needs API 31. Below that, only the speakerphone flag applies
            // and a chosen device is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (device != null) {
                    audioManager.setCommunicationDevice(device)
                } else {
                    // The explicit device is cleared first so the speakerphone flag decides the
                    // route.
                    audioManager.clearCommunicationDevice()
                    audioManager.isSpeakerphoneOn = speakerOn
                }
            } else {
                audioManager.isSpeakerphoneOn = speakerOn
            }
        }
    }
}
