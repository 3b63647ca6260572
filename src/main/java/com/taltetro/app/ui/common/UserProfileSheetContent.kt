/*
 * Builds the body of a user profile sheet from caller-owned state holders, and reads their values
 * during composition so the sheet redraws when they change. The header shows the avatar, the
 * display name and a status line. For other users it adds message, voice call and video call
 * actions, an add-friend button when they are not a friend, and a list of common groups. The call
 * buttons store the requested call type in pendingCallTypeDelegate before launching the permission
 * request, so whatever handles the launcher's result can tell voice from video. A Close row at the
 * bottom calls onDismiss.
 */
package com.taltetro.app.ui.common

import android.Manifest
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Call
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.VideoCall
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.GroupInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every MutableState here belongs to the caller. This class only reads them, except for
 * fullImageDelegate (set on avatar tap) and pendingCallTypeDelegate (set before a call permission
 * request).
 */
internal class UserProfileSheetContent(
    private val fullImageDelegate: MutableState<Boolean>,
    private val isSelf: Boolean,
    private val onDismiss: () -> Unit,
    private val faceDelegate: MutableState<String>,
    private val nameDelegate: MutableState<String>,
    private val remarkDelegate: MutableState<String>,
    private val onlineDelegate: MutableState<Boolean?>,
    private val lastSeenDelegate: MutableState<Long>,
    private val onMessage: ((String) -> Unit)?,
    private val userId: String,
    private val allowCallsDelegate: MutableState<Boolean>,
    private val context: Context,
    private val callPerm: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val pendingCallTypeDelegate: MutableState<String>,
    private val isFriendDelegate: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val clipboard: ClipboardManager,
    private val commonGroupsDelegate: MutableState<List<GroupInfo>?>,
) {
    /**
     * Being an operator invoke, an instance can be called like a composable function, for example
     * content(columnScope).
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // verticalScroll is applied before padding, so the padding scrolls along with the content.
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reading .value here, inside composition, is what makes later state changes recompose
            // this sheet.
            val face = faceDelegate.value
            val name = nameDelegate.value
            // 有备注时优先显示备注
            val remark = remarkDelegate.value

            // 头像（大头像 + 点击看大图）
            Box(
                modifier = Modifier.size(96.dp)
                    .border(2.dp, EColors.brand.copy(alpha = 0.55f), CircleShape)
                    .padding(3.dp)
                    .clickable(enabled = face.isNotBlank()) { fullImageDelegate.value = true },
                contentAlignment = Alignment.TopStart,
            ) {
                // The avatar size is the box size minus the 3.dp padding on each side: 96 − 2×3 =
                // 90. The border sits outside that padding as a ring, and the tap is disabled when
                // face is blank.
                Avatar(name, face, size = 90.dp)
            }
            Spacer(Modifier.height(12.dp))
            // A blank remark falls back to the name. With name "Li" and remark "Boss", the title
            // shows "Boss".
            Text(if (remark.isBlank()) name else remark, fontSize = 20.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(4.dp))

            // 在线状态
            if (isSelf) {
                // The branches are checked in order. When online is null and the user is not self,
                // no status line is drawn.
                Text(L10n.tr("这是你自己", "This is you"), fontSize = 13.sp, color = EColors.inkSoft)
            } else if (onlineDelegate.value == true) {
                Text(L10n.tr("在线", "online"), fontSize = 13.sp, color = EColors.ok)
            } else if (onlineDelegate.value == false && lastSeenDelegate.value > 0) {
                // lastSeen is read as epoch milliseconds and formatted without a year in the
                // default locale and time zone. A value of 0 or less falls through to the plain
                // offline text.
                Text(L10n.tr("最后上线 ", "last seen ") + SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(lastSeenDelegate.value)),
                    fontSize = 13.sp, color = EColors.inkSoft)
            } else if (onlineDelegate.value == false) {
                Text(L10n.tr("离线", "offline"), fontSize = 13.sp, color = EColors.inkSoft)
            }

            // The action row and the add-friend button are shown only on other users' profiles.
            if (!isSelf) {
                Spacer(Modifier.height(16.dp))
                // 一键操作
                Row(Modifier, horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Top) {
                    // When onMessage is null, the message action is disabled rather than hidden.
                    ProfileAction({ Icon(Icons.Outlined.ChatBubbleOutline, contentDescription = null) }, L10n.tr("发消息", "Message"), EColors.brand, enabled = onMessage != null) { onMessage?.invoke(userId) }
                    // When calls are not allowed, the action is only greyed out. It stays tappable
                    // so the toast below can explain why.
                    ProfileAction({ Icon(Icons.Outlined.Call, contentDescription = null) }, L10n.tr("语音通话", "Voice call"),
                        if (allowCallsDelegate.value) EColors.brand else EColors.inkSoft) {
                        // 先申请权限，授权结果回调里按 pendingCallType 发起通话
                        if (allowCallsDelegate.value) {
                            // The type has to be stored before launch, because the permission
                            // result arrives later in a separate callback.
                            pendingCallTypeDelegate.value = "audio"
                            // A voice call requests only the microphone permission.
                            callPerm.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                        } else {
                            Toast.makeText(context, L10n.tr("对方未开放通话", "Calls are not available"), Toast.LENGTH_SHORT).show()
                        }
                    }
                    ProfileAction({ Icon(Icons.Outlined.VideoCall, contentDescription = null) }, L10n.tr("视频通话", "Video call"),
                        if (allowCallsDelegate.value) EColors.brand else EColors.inkSoft) {
                        if (allowCallsDelegate.value) {
                            pendingCallTypeDelegate.value = "video"
                            // A video call requests both the camera and the microphone in a single
                            // prompt.
                            callPerm.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
                        } else {
                            Toast.makeText(context, L10n.tr("对方未开放通话", "Calls are not available"), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // This block does not change isFriendDelegate, so the button stays visible after a
                // request until the caller updates that state.
                if (!isFriendDelegate.value) {
                    Spacer(Modifier.height(8.dp))
                    TextButton(onClick = {
                        scope.launch(Dispatchers.IO) {
                            // The friend request runs on the IO dispatcher, and a null token is
                            // turned into an empty string before the call. The Boolean result
                            // decides which toast is shown.
                            val ok = Friends.addFriend(userId, Harbor.loadOpenImToken(context).orEmpty())
                            // Toasts must be shown from the main thread, so the code switches back
                            // before showing one.
                            withContext(Dispatchers.Main) {
                                if (ok) Toast.makeText(context, "已发送好友申请", Toast.LENGTH_SHORT).show()
                                else Toast.makeText(context, "申请失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }) { Text(L10n.tr("加为好友", "Add as friend"), fontSize = 14.sp) }
                }
            }

            Spacer(Modifier.height(16.dp))
            // 信息列（卡片样式）
            InfoGroupCard {
                // Tapping the ID row copies the raw userId to the clipboard and confirms with a
                // toast.
                row(L10n.tr("ID 号", "ID"), userId, onClick = {
                    clipboard.setText(AnnotatedString(userId))
                    Toast.makeText(context, L10n.tr("已复制", "Copied"), Toast.LENGTH_SHORT).show()
                })
                // The remark row is shown only when a remark exists, and its click handler does
                // nothing.
                if (remark.isNotBlank()) row(L10n.tr("备注", "Remark"), remark) {}
            }

            // 共同群聊（仅他人个人资料）
            if (!isSelf) {
                val cg = commonGroupsDelegate.value
                // Both a null list (not loaded) and an empty list hide the whole common-groups
                // section.
                if (!cg.isNullOrEmpty()) {
                    Spacer(Modifier.height(12.dp))
                    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // The header count is the list size. With three groups, the English text
                        // reads "Groups in common (3)".
                        Text(
                            L10n.tr("共同群（${cg.size}）", "Groups in common (${cg.size})"),
                            fontSize = 13.sp, fontWeight = FontWeight.Medium, color = EColors.inkSoft,
                            modifier = Modifier.padding(start = 4.dp, bottom = 6.dp),
                        )
                        InfoGroupCard {
                            cg.forEach { g ->
                                val gn = g.getGroupName().orEmpty().ifBlank { L10n.tr("群聊", "Group") }
                                // A null member count shows as 0. The unit suffix is empty in
                                // English, so a 12-member group reads "Name · 12".
                                row(L10n.tr("群聊", "Group"), "$gn · ${g.getMemberCount() ?: 0}${L10n.tr("人", "")}") {}
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(14.dp))
            // A thin divider separates the scrollable details from the Close action.
            HorizontalDivider(thickness = 0.5.dp, color = EColors.line.copy(alpha = 0.6f))
            val closeLabel = L10n.tr("关闭", "Close")
            // clickable is applied before the vertical padding, so the whole padded full-width row
            // responds to taps and calls onDismiss.
            Text(
                closeLabel, fontSize = 15.sp, fontWeight = FontWeight.Medium, color = EColors.brand,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().clickable { onDismiss() }.padding(vertical = 12.dp),
            )
        }
    }
}
