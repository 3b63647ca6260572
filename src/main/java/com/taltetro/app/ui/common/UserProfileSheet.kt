/*
 * Shows a profile dialog for one user ID. It starts from the preset name and face, then a
 * LaunchedEffect fills in friend status, public profile, privacy flags, presence and shared
 * groups. Each loaded value lives in a state remembered per userID, so the dialog redraws as each
 * query finishes, and a new target resets everything. Calls take two steps:
 * userProfileSheetStartCall sets pendingCallType and requests permissions, and the launcher
 * callback reads that type, clears it, dials through CallManager and dismisses. ProfileAction,
 * InfoGroupCard and InfoRow are the layout pieces the dialog is built from.
 */
package com.taltetro.app.ui.common

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.taltetro.app.call.CallManager
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.taltetro.app.ui.theme.EColors
import com.taltetro.app.ui.theme.GlassCard
import io.openim.android.sdk.models.GroupInfo
import kotlinx.coroutines.launch

/**
 * Dialog showing a user's profile: avatar / name / userID / friend status,
 * with actions: add friend, or message / call if already friend.
 */
@Composable
fun UserProfileSheet(
    userID: String,
    presetName: String = "",
    presetFace: String = "",
    myUserID: String,
    imToken: String = "",
    onMessage: ((String) -> Unit)? = null,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    // Remembered without a key, so one BridgeApi instance serves the whole time the sheet is
    // composed, even if userID changes.
    val bridgeApi = remember { BridgeApi() }
    // When true, the effect stops before privacy, presence and group queries, and the presence
    // chip, common-groups card and action row are all hidden.
    val isSelf = userID == myUserID
    // Keyed on userID so a new target starts again from the presets. A blank presetName falls back
    // to the raw ID: presetName "" with userID "u42" shows "u42" until a lookup returns a
    // nickname.
    val name = remember(userID) { mutableStateOf(presetName.ifBlank { userID }) }
    val face = remember(userID) { mutableStateOf(presetFace) }
    val remark = remember(userID) { mutableStateOf("") }
    val isFriend = remember(userID) { mutableStateOf(false) }
    // Null means presence was never queried, because it is still loading, the target is self, or
    // showOnline is off. The chip renders only once this is non-null.
    val onlineState = remember(userID) { mutableStateOf<Boolean?>(null) }
    // 0 stands for no known last-seen time, and the chip then says plain "Offline". It is only
    // filled when the target is offline and allows showLastSeen.
    val lastSeenMs = remember(userID) { mutableStateOf(0L) }
    // Privacy toggles: allowCalls gates whether to even attempt an outgoing call;
    // showOnline gates whether we query presence at all. Default true so a
    // missing privacy row doesn't accidentally block calls.
    val allowCalls = remember(userID) { mutableStateOf(true) }
    // Null means not loaded yet and an empty list means none or failure. Both hide the
    // common-groups card.
    val commonGroups = remember(userID) { mutableStateOf<List<GroupInfo>?>(null) }
    val showFullAvatar = remember(userID) { mutableStateOf(false) }

    // Resolves the call permissions-then-dial flow. Set by the action button
    // before launching, read here so we know whether to dial audio / video.
    val pendingCallType = remember { mutableStateOf<String?>(null) }
    // The grant map is not inspected. Dialing depends only on pendingCallType being set, and a
    // result arriving with no pending type does nothing.
    val permsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
        val type = pendingCallType.value ?: return@rememberLauncherForActivityResult
        // Cleared before dialing so a later permission result cannot start a second call.
        pendingCallType.value = null
        // The peer's display name for the call follows the same rule as the header: the remark
        // when set, otherwise the name.
        CallManager.startCall(userID, remark.value.ifBlank { name.value }, type)
        onDismiss()   // dial takes over the screen; don't leave dialog open
    }
    // Restarts, cancelling any earlier run, whenever userID changes. Each lookup is wrapped on its
    // own, so one failing query leaves the presets or earlier results in place and lets the rest
    // continue.
    LaunchedEffect(userID) {
        try {
            // Only a matching friend entry sets isFriend and remark. For a stranger both keep
            // their defaults, false and "".
            IM.friendList().firstOrNull { it.userID == userID }?.let {
                isFriend.value = true
                remark.value = it.remark ?: ""
                it.nickname?.takeIf { n -> n.isNotBlank() }?.apply { name.value = this }
                it.faceURL?.takeIf { f -> f.isNotBlank() }?.apply { face.value = this }
            }
        } catch (_: Throwable) {}
        // Public-profile fetch as a fallback so even strangers show their name.
        try {
            // Runs after the friend lookup, so a non-blank public nickname or face overwrites the
            // value taken from the friend entry.
            IM.publicUsersInfo(listOf(userID)).firstOrNull()?.let {
                it.nickname?.takeIf { n -> n.isNotBlank() }?.apply { name.value = this }
                it.faceURL?.takeIf { f -> f.isNotBlank() }?.apply { face.value = this }
            }
        } catch (_: Throwable) {}
        // Privacy + presence + common groups only matter for other users — skip for self.
        if (isSelf) return@LaunchedEffect
        // Respect the target's privacy settings: skip querying presence if they've opted off
        // showOnline. A missing entry or failed fetch falls back to the permissive default.
        runCatching {
            // Without a token the bridge is not asked and the map is empty, so every privacy check
            // below takes the permissive default.
            val privacy = if (imToken.isBlank()) emptyMap()
                else runCatching { bridgeApi.privacyGet(imToken, myUserID, listOf(userID)) }.getOrDefault(emptyMap())
            val p = privacy[userID]
            // A null entry, meaning no privacy row or a failed fetch, allows calls.
            allowCalls.value = p?.allows("allowCalls") ?: true
            if (p?.allows("showOnline") ?: true) {
                // Only status 1 counts as online. Any other status, or an empty result, sets
                // false, which shows as offline.
                onlineState.value = IM.onlineQuery(listOf(userID)).firstOrNull()?.status == 1
                // Last-seen only when offline AND target didn't opt out of showLastSeen.
                if (onlineState.value == false && imToken.isNotBlank() && (p?.allows("showLastSeen") ?: true)) {
                    // A missing key in the presence map or a failed request leaves 0, so the chip
                    // falls back to "Offline".
                    lastSeenMs.value = runCatching { bridgeApi.presenceGet(imToken, myUserID, listOf(userID))[userID] }.getOrNull() ?: 0L
                }
            }
        }
        // Common groups: groups where both me and target are members. Walk my joined
        // list (first 30), one OpenIM call per group.
        runCatching {
            // Capped at 30 because each group below costs a separate usersInGroup call made one
            // after another.
            val mine = IM.joinedGroups().take(30)  // bound the number of per-group queries
            val shared = mine.filter { g ->
                val members = runCatching { IM.usersInGroup(g.groupID, listOf(userID)) }.getOrDefault(emptyList())
                userID in members
            }
            // Written once after every group is checked, so the card appears complete instead of
            // growing row by row.
            commonGroups.value = shared
        }.onFailure { commonGroups.value = emptyList() }
    }

    Dialog(onDismissRequest = onDismiss) {
        GlassCard {
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Tap avatar to view full size (only when there IS an avatar URL).
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .background(if (face.value.isNotBlank()) Color.Transparent else EColors.bg)
                        .clickable(enabled = face.value.isNotBlank(), onClick = ShowFullImageAction(showFullAvatar)),
                    contentAlignment = Alignment.Center,
                ) {
                    if (face.value.isNotBlank()) {
                        AsyncImage(
                            model = face.value,
                            contentDescription = L10n.tr("头像", "Avatar"),
                            modifier = Modifier.size(72.dp),
                        )
                    } else {
                        // The placeholder letter is the first character of the remark or name,
                        // uppercased: "alice" gives "A", and an empty string gives "?".
                        Text(
                            text = (remark.value.ifBlank { name.value }).firstOrNull()?.uppercase() ?: "?",
                            color = EColors.inkSoft,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                }
                Spacer(Modifier.height(10.dp))
                Text(
                    text = remark.value.ifBlank { name.value },
                    color = EColors.ink,
                    style = MaterialTheme.typography.titleMedium,
                )
                // Shows the real name as a handle only when a remark overrides it. With remark
                // "Mom" and name "Jane" the header says "Mom" and this line says "@Jane".
                if (remark.value.isNotBlank() && remark.value != name.value) {
                    Text(
                        text = "@${name.value}",
                        color = EColors.inkSoft,
                        fontSize = 12.sp,
                    )
                }
                if (!isSelf && onlineState.value != null) {
                    Spacer(Modifier.height(2.dp))
                    val chipText = when {
                        onlineState.value == true -> L10n.tr("● 在线", "● Online")
                        lastSeenMs.value > 0L -> {
                            // Whole minutes since lastSeenMs, truncated by integer division:
                            // 150,000 ms ago gives 2. This relies on lastSeenMs being epoch
                            // milliseconds like currentTimeMillis.
                            val diffMin = ((System.currentTimeMillis() - lastSeenMs.value) / 60_000L).toInt()
                            L10n.tr("最近在线 · ${diffMin} 分钟前", "Last seen · ${diffMin}m ago")
                        }
                        else -> L10n.tr("离线", "Offline")
                    }
                    androidx.compose.material3.Text(
                        text = chipText,
                        color = if (onlineState.value == true) EColors.ok else EColors.inkSoft,
                        fontSize = 11.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                    )
                }
                Spacer(Modifier.height(10.dp))

                InfoGroupCard {
                    InfoRow(
                        label = L10n.tr("账号", "ID"),
                        value = userID,
                        trailing = {
                            androidx.compose.material3.IconButton(
                                onClick = {
                                    clipboard.setText(AnnotatedString(userID))
                                    Toast.makeText(context, L10n.tr("已复制 ID", "ID copied"), Toast.LENGTH_SHORT).show()
                                },
                                modifier = Modifier.size(28.dp),
                            ) {
                                Icon(Icons.Default.ContentCopy, L10n.tr("复制", "Copy"), tint = EColors.inkSoft, modifier = Modifier.size(16.dp))
                            }
                        },
                    )
                }

                // Common groups — only when both sides share at least one. Hidden for strangers.
                val shared = commonGroups.value
                // Checks the captured local `shared`, so the smart cast to non-null holds inside
                // the block.
                if (!isSelf && !shared.isNullOrEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    InfoGroupCard {
                        InfoRow(
                            label = L10n.tr("共同群聊", "Common groups"),
                            value = L10n.tr("${shared.size} 个", "${shared.size}"),
                        )
                        // List first 3 names so user has signal but card doesn't dominate.
                        shared.take(3).forEach { g ->
                            InfoRow(
                                label = " ·",
                                value = g.groupName.ifBlank { g.groupID },
                            )
                        }
                        // With 5 shared groups, three names are listed and then "and 2 more…".
                        // With exactly 3, this row is skipped.
                        if (shared.size > 3) {
                            InfoRow(label = " ·", value = L10n.tr("还有 ${shared.size - 3} 个…", "and ${shared.size - 3} more…"))
                        }
                    }
                }

                if (!isSelf) {
                    Spacer(Modifier.height(12.dp))
                    // Action row: message / audio / video for friends, add friend otherwise.
                    // For strangers we hide the call buttons (you should add them first);
                    // for friends we show all call buttons + a "message" button to send text.
                    androidx.compose.foundation.layout.Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        if (isFriend.value) {
                            // Shown only when the caller passes onMessage. It hands over userID
                            // and then closes the sheet.
                            if (onMessage != null) ProfileAction(
                                icon = { Icon(Icons.Default.Chat, L10n.tr("消息", "Message"), tint = EColors.cta, modifier = Modifier.size(22.dp)) },
                                label = L10n.tr("消息", "Chat"),
                                bg = EColors.cta.copy(alpha = 0.18f),
                                onClick = { onMessage(userID); onDismiss() },
                            )
                            ProfileAction(
                                icon = { Icon(Icons.Default.Call, L10n.tr("语音通话", "Audio call"), tint = EColors.ok, modifier = Modifier.size(22.dp)) },
                                label = L10n.tr("语音", "Audio"),
                                bg = EColors.ok.copy(alpha = 0.18f),
                                enabled = allowCalls.value,
                                onClick = StartCallAction(context, permsLauncher, allowCalls, pendingCallType),
                            )
                            ProfileAction(
                                icon = { Icon(Icons.Default.Videocam, L10n.tr("视频通话", "Video call"), tint = EColors.ok, modifier = Modifier.size(22.dp)) },
                                label = L10n.tr("视频", "Video"),
                                bg = EColors.ok.copy(alpha = 0.18f),
                                enabled = allowCalls.value,
                                onClick = StartCallWithFlagAction(context, permsLauncher, allowCalls, pendingCallType),
                            )
                        } else {
                            // Strangers get only this button. On success it toasts and dismisses
                            // without updating isFriend. On failure the exception message is
                            // shown, or a fixed text when the message is null.
                            ProfileAction(
                                icon = { Icon(Icons.Default.PersonAdd, L10n.tr("加好友", "Add"), tint = EColors.ok, modifier = Modifier.size(22.dp)) },
                                label = L10n.tr("加好友", "Add friend"),
                                bg = EColors.ok.copy(alpha = 0.18f),
                                onClick = {
                                    scope.launch {
                                        runCatching { IM.addFriend(userID, L10n.tr("来自个人资料", "via profile")) }
                                            .onSuccess {
                                                Toast.makeText(context, L10n.tr("已添加", "Added"), Toast.LENGTH_SHORT).show()
                                                onDismiss()
                                            }
                                            .onFailure { e ->
                                                Toast.makeText(context, e.message ?: L10n.tr("加好友失败", "Add failed"), Toast.LENGTH_SHORT).show()
                                            }
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    // Full-size avatar viewer — fills the screen. Tap anywhere to dismiss.
    if (showFullAvatar.value && face.value.isNotBlank()) {
        // A separate Dialog composed beside the profile dialog, so it shows above it.
        // usePlatformDefaultWidth = false lets it span the whole screen width.
        Dialog(
            onDismissRequest = { showFullAvatar.value = false },
            properties = androidx.compose.ui.window.DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xEE000000))
                    .clickable { showFullAvatar.value = false },
                contentAlignment = Alignment.Center,
            ) {
                coil.compose.AsyncImage(
                    model = face.value,
                    contentDescription = L10n.tr("头像大图", "Avatar full size"),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * The call buttons' action: refused with a toast when the peer disallows calls, else asks for the
 * permissions, whose result (in [UserProfileSheet]) dials the pending call type.
 */
internal fun userProfileSheetStartCall(
    context: Context,
    callPerm: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    allowCalls: MutableState<Boolean>,
    pendingCallType: MutableState<String?>,
    isVideo: Boolean,
) {
    // Checked before any permission prompt, so a peer who disallows calls never triggers a
    // request.
    if (!allowCalls.value) {
        Toast.makeText(
            context,
            L10n.tr("对方在隐私设置里关闭了通话", "They disabled calls in privacy settings"),
            Toast.LENGTH_SHORT,
        ).show()
        return
    }
    // Video asks for the camera as well as the microphone. Audio asks for the microphone only.
    val perms = if (isVideo)
        arrayOf(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
    else
        arrayOf(android.Manifest.permission.RECORD_AUDIO)
    // Set before launch so the result callback finds it. This string, "video" or "audio", is the
    // type passed to CallManager.startCall.
    pendingCallType.value = if (isVideo) "video" else "audio"
    callPerm.launch(perms)
}

/** Round icon button with a caption, used in the action row of the profile dialog. */
@Composable
private fun ProfileAction(
    icon: @Composable () -> Unit,
    label: String,
    bg: Color,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // With enabled false the button ignores taps, and the background keeps bg's colour with
        // its alpha replaced by 0.4.
        androidx.compose.material3.IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(52.dp)
                .background(if (enabled) bg else bg.copy(alpha = 0.4f), CircleShape)
                .border(1.dp, Color.White.copy(alpha = 0.25f), CircleShape),
            enabled = enabled,
        ) { icon() }
        Spacer(Modifier.height(6.dp))
        Text(label, color = EColors.inkSoft, fontSize = 11.sp)
    }
}

/** Rounded card: faint bg, hairline border, content stacked vertically. */
@Composable
fun InfoGroupCard(content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(if (EColors.dark) Color.White.copy(alpha = 0.05f) else EColors.bg.copy(alpha = 0.85f))
            .border(0.5.dp, EColors.line.copy(alpha = 0.8f), shape),
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

/** Single label/value row inside an [InfoGroupCard]. Optional trailing slot for
 *  actions like a copy button. Pass onClick to make the row tappable. */
@Composable
fun InfoRow(
    label: String,
    value: String,
    trailing: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .let { if (onClick != null) it.clickable { onClick() } else it }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.width(64.dp),
            color = EColors.inkSoft,
            fontSize = 13.sp,
        )
        // weight(1f) takes the width left after the label and trailing slot, so a long value is
        // ellipsized on one line instead of pushing the trailing action out of the row.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = EColors.ink,
            fontSize = 15.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        trailing?.invoke()
    }
}
