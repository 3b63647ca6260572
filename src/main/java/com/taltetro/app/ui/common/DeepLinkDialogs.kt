/*
 * Two Compose confirmation dialogs for deep-link actions: one sends a friend request to a scanned
 * user through IM.addFriend, the other loads a group-invite preview with BridgeApi.inviteInfo and,
 * on confirm, accepts it with inviteAccept. Each dialog keeps its own remembered state: a busy
 * flag, plus loading, error and preview data for invites. That state decides what the body shows
 * and whether the confirm button is enabled. Outcomes are reported with Toasts. Success hands
 * control to the caller's callbacks, while failure clears busy so the user can try again.
 */
package com.taltetro.app.ui.common

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.taltetro.app.ui.theme.EColors
import kotlinx.coroutines.launch

// 通用深链弹层：joinInvite / addFriend 两个确认 dialog。

/// 扫码加好友确认弹窗（peerUserID 即对方 userID）。
@Composable
fun AddFriendDialog(
    peerUserID: String,
    onDismiss: () -> Unit,
    onDone: () -> Unit = {}
) {
    // The scope is bound to this composition, so an in-flight request is cancelled if the dialog
    // leaves the screen, and its Toast and callbacks then never run.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Disables the confirm button while the request runs. It is reset only on failure, because on
    // success the caller is expected to remove the dialog through onDismiss.
    var busy by remember { mutableStateOf(false) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(L10n.tr("添加好友", "Add Friend")) },
        text = {
            Column(horizontalAlignment = Alignment.Start) {
                // 左对齐用户 ID
                Text(L10n.tr("扫码用户：$peerUserID", "Scanned user: $peerUserID"), style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(6.dp))
                Text(L10n.tr("确认后将发送好友申请。", "A friend request will be sent."), color = EColors.inkSoft, style = MaterialTheme.typography.bodySmall)
            }
        },
        confirmButton = {
            Button(enabled = !busy, onClick = {
                busy = true
                scope.launch {
                    runCatching { IM.addFriend(peerUserID, L10n.tr("通过二维码添加", "Added via QR code")) }
                        .onSuccess {
                            Toast.makeText(context, L10n.tr("好友申请已发送", "Friend request sent"), Toast.LENGTH_SHORT).show()
                            // onDone runs before onDismiss, so the caller can react to the sent
                            // request before it tears the dialog down.
                            onDone(); onDismiss()
                        }
                        .onFailure { e ->
                            busy = false
                            Toast.makeText(context, L10n.tr("申请失败: ${e.message}", "Request failed: ${e.message}"), Toast.LENGTH_SHORT).show()
                        }
                }
            }) { Text(if (busy) L10n.tr("发送中…", "Sending…") else L10n.tr("发送申请", "Send Request")) }
        },
        dismissButton = {
            OutlinedButton(onClick = onDismiss) { Text(L10n.tr("取消", "Cancel")) }
        },
        shape = RoundedCornerShape(16.dp)
    )
}

/// 拉邀请预览，确认后调 inviteAccept 入群。
@Composable
fun JoinInviteDialog(
    code: String,
    imToken: String,
    userID: String,
    onJoined: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Starts as true so that the very first frame shows the spinner and a disabled confirm button,
    // before the effect below has run.
    var loading by remember { mutableStateOf(true) }
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var group by remember { mutableStateOf<BridgeApi.InviteGroup?>(null) }

    // 进页先拉邀请预览
    LaunchedEffect(code) {
        // The effect restarts whenever code changes, so this resets the view to the loading state
        // and clears any error from the previous code.
        loading = true; error = null
        // A fresh BridgeApi instance is created for each call, and one is created again for
        // inviteAccept.
        runCatching { BridgeApi().inviteInfo(code) }
            .onSuccess { group = it; loading = false }
            .onFailure { error = it.message ?: L10n.tr("邀请无效", "Invalid invite"); loading = false }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(L10n.tr("加入群聊", "Join Group")) },
        text = {
            when {
                // Order matters: loading wins over error, and error wins over the preview. A
                // failed fetch therefore shows only the warning text.
                loading -> Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = EColors.brand)
                    Spacer(Modifier.height(8.dp))
                    Text(L10n.tr("加载邀请信息…", "Loading invite…"), color = EColors.inkSoft)
                }
                error != null -> Text("⚠️ $error", color = EColors.danger)
                else -> {
                    // Takes a local snapshot of the delegated state. Every field is read through
                    // null-safe fallbacks, so a null preview still renders with generic labels and
                    // zero members.
                    val g = group
                    // 竖排居中对齐
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Avatar((g?.name ?: L10n.tr("群", "Group")), g?.faceURL ?: "", size = 64.dp)
                        Spacer(Modifier.height(10.dp))
                        Text(g?.name ?: L10n.tr("群聊", "Group chat"), style = MaterialTheme.typography.titleMedium)
                        // Builds the subtitle from the member count and the intro. For example,
                        // memberCount 12 with intro "Hiking" gives "12 members · Hiking", and a
                        // blank intro gives just "12 members".
                        Text(
                            L10n.tr("${g?.memberCount ?: 0} 位成员", "${g?.memberCount ?: 0} members") +
                                (if (!g?.intro.isNullOrBlank()) " · ${g?.intro}" else ""),
                            color = EColors.inkSoft,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        },
        confirmButton = {
            Button(enabled = !loading && error == null && !busy, onClick = {
                busy = true
                scope.launch {
                    // Reached only after the preview loaded without error. A blank returned id
                    // falls back to the preview's groupID, and then to "" if no preview exists.
                    // For example, "" with a preview groupID of "g42" passes "g42" to onJoined.
                    runCatching { BridgeApi().inviteAccept(imToken, userID, code) }
                        .onSuccess { gid ->
                            Toast.makeText(context, L10n.tr("已加入群聊", "Joined the group"), Toast.LENGTH_SHORT).show()
                            // groupID 为空时兜底用邀请预览里的
                            onJoined(gid.ifBlank { group?.groupID ?: "" })
                        }
                        .onFailure { e ->
                            busy = false; Toast.makeText(context, L10n.tr("加入失败: ${e.message}", "Join failed: ${e.message}"), Toast.LENGTH_SHORT).show()
                        }
                }
            }) {
                // While busy, a small spinner replaces the label inside the button. busy stays
                // true after success, so the button remains disabled until the caller removes the
                // dialog.
                if (busy) CircularProgressIndicator(Modifier.size(18.dp), color = EColors.surface, strokeWidth = 2.dp)
                else Text(L10n.tr("加入群聊", "Join Group"))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(L10n.tr("取消", "Cancel")) } }
    )
}
