/*
 * Builds the attach sheet's list of actions and lays them out as a grid of tappable icon cells.
 * Each action only launches an activity-result launcher or sets a MutableState that the caller
 * owns, so whoever supplied those launchers and flags handles the results. The grid's tap handler
 * runs the item's action first. It then closes the sheet by clearing attachOpen, except for the
 * silent-send toggle. The list is rebuilt on every composition, so the toggle's label, icon and
 * color always follow silentMode.value.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Poll
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import java.io.File

/**
 * Attachment bottom sheet content. Renders the items in rows of
 * 4 columns. Group-only items (投票) only appear when [isGroupChat] is true.
 *
 * Layout: 4 columns wide, each cell is icon-in-circle + label. Smooth wrap
 * onto additional rows when items > 4.
 *
 * The QUIET item is always appended last regardless of mode, surfacing
 * the per-conversation silent-send toggle.
 */
@Composable
internal fun AttachSheetContent(
    isGroupChat: Boolean,
    pickImage: ManagedActivityResultLauncher<String, Uri?>,
    pickVideo: ManagedActivityResultLauncher<String, Uri?>,
    pickFile: ManagedActivityResultLauncher<String, Uri?>,
    pickViewOnce: ManagedActivityResultLauncher<Array<String>, Uri?>,
    contactPickOpen: MutableState<Boolean>,
    effectOpen: MutableState<Boolean>,
    emojiOpen: MutableState<Boolean>,
    stickerOpen: MutableState<Boolean>,
    context: Context,
    captureRoundVideo: ManagedActivityResultLauncher<Uri, Boolean>,
    roundCapFile: MutableState<File?>,
    pollCreateOpen: MutableState<Boolean>,
    silentMode: MutableState<Boolean>,
    attachOpen: MutableState<Boolean>
) {
    // Order matters because the list is chunked four at a time. A direct chat has 9 items, giving
    // rows of 4, 4 and 1. A group chat adds the poll for 10 items, giving rows of 4, 4 and 2.
    val items = buildList {
        // Row 1
        add(AttachSheetItem(L10n.tr("图片", "Photo"), Icons.Filled.Image, Color(0xFF4F9DF6), { pickImage.launch("image/*") }))
        add(AttachSheetItem(L10n.tr("视频", "Video"), Icons.Filled.Videocam, Color(0xFFF6704F), { pickVideo.launch("video/*") }))
        add(AttachSheetItem(L10n.tr("文件", "File"), Icons.Filled.AttachFile, Color(0xFF8E6CF6), { pickFile.launch("*/*") }))
        // This launcher takes an array of MIME types, so a single view-once picker accepts either
        // images or videos.
        add(AttachSheetItem(L10n.tr("阅后即焚", "View once"), Icons.Filled.LocalFireDepartment, Color(0xFFF65050), { pickViewOnce.launch(arrayOf("image/*", "video/*")) }))
        // Row 2
        add(AttachSheetItem(L10n.tr("名片", "Contact"), Icons.Filled.Person, Color(0xFFF6A623), { contactPickOpen.value = true }))
        // Contact and effect only raise flags, and the panels they open are drawn elsewhere from
        // these states.
        add(AttachSheetItem(L10n.tr("特效", "Effect"), Icons.Filled.Celebration, Color(0xFFE9557C), { effectOpen.value = true }))
        // Opening the sticker view closes the emoji panel, so the two panels never show together.
        add(AttachSheetItem(L10n.tr("贴纸", "Sticker"), Icons.Filled.EmojiEmotions, Color(0xFF47C266), OpenEmojiSticker(emojiOpen, stickerOpen)))
        add(
            AttachSheetItem(
                L10n.tr("圆视频", "Round video"),
                Icons.Filled.Videocam,
                Color(0xFF38B8D8),
                {
                    // The camera permission is checked when the item is tapped, not requested.
                    // Without the permission, the action only shows a toast and never launches the
                    // capture.
                    val permGranted = ContextCompat.checkSelfPermission(
                        context, android.Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                    if (!permGranted) {
                        showToast(context, L10n.tr("需要相机权限才能录圆视频", "Camera permission required to record round video"))
                    } else {
                        try {
                            // A timestamped name in the app's cache directory gives each recording
                            // its own file.
                            val outFile = File(context.cacheDir, "round_${System.currentTimeMillis()}.mp4")
                            // The file is stored before launching because the capture result is
                            // only a Boolean. Whoever handles that result can find the written
                            // file through roundCapFile.
                            roundCapFile.value = outFile
                            // The authority is the package name plus .provider. It must match a
                            // FileProvider whose paths cover the cache directory, or getUriForFile
                            // throws IllegalArgumentException and control lands in the catch
                            // below.
                            val uri = FileProvider.getUriForFile(
                                context, "${context.packageName}.provider", outFile
                            )
                            captureRoundVideo.launch(uri)
                        } catch (e: Exception) {
                            // Any failure from building the URI or launching the capture is
                            // reported rather than thrown. If the failure happens after the
                            // assignment above, roundCapFile still holds the new path.
                            reportError(context, L10n.tr("无法打开相机", "Could not open camera"), e, tag = "AttachSheet")
                        }
                    }
                }
            )
        )
        // Group-only
        if (isGroupChat) {
            add(AttachSheetItem(L10n.tr("投票", "Poll"), Icons.Filled.Poll, Color(0xFFF6C244), { pollCreateOpen.value = true }))
        }
        // Always last
        add(
            AttachSheetItem(
                if (silentMode.value) L10n.tr("静音已开", "Silent on") else L10n.tr("静音发送", "Silent send"),
                if (silentMode.value) Icons.Filled.NotificationsOff else Icons.Filled.Notifications,
                if (silentMode.value) EColors.brand else Color(0xFF9AA0AC),
                { silentMode.value = !silentMode.value }
            )
        )
    }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(4) yields full rows of four, with a shorter final row when the count is not a
        // multiple of four.
        items.chunked(4).forEach { rowItems ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each cell has weight 1 and the trailing spacers below do too, so every row
                // splits its width into four equal slots.
                rowItems.forEach { item ->
                    Column(
                        Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(onClick = {
                                item.onClick()
                                // SILENT toggle stays open so user can flip again;
                                // all other items close the sheet.
                                if (item.label != L10n.tr("静音发送", "Silent send") &&
                                    item.label != L10n.tr("静音已开", "Silent on")
                                ) {
                                    // Whether the sheet closes is decided by comparing the label
                                    // against both localized silent-mode strings. If either string
                                    // in the silent item is changed without updating this check,
                                    // tapping the toggle will close the sheet.
                                    attachOpen.value = false
                                }
                            })
                            .padding(vertical = 4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The 54dp circle takes the item's color, while the icon inside is tinted
                        // white for every item.
                        Box(
                            Modifier
                                .size(54.dp)
                                .clip(CircleShape)
                                .background(item.color),
                            contentAlignment = Alignment.Center
                        ) {
                            // The label doubles as the icon's content description for
                            // accessibility.
                            Icon(
                                item.icon,
                                contentDescription = item.label,
                                modifier = Modifier.size(26.dp),
                                tint = androidx.compose.ui.graphics.Color.White
                            )
                        }
                        Spacer(Modifier.height(6.dp))
                        // Limiting the label to one line stops a long label from wrapping and
                        // making its cell taller than its neighbours.
                        Text(
                            item.label,
                            color = EColors.inkSoft,
                            fontSize = 12.sp,
                            maxLines = 1
                        )
                    }
                }
                // Fill any trailing cells so the 4-column grid stays aligned.
                repeat(4 - rowItems.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
