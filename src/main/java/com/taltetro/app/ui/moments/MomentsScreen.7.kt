package com.taltetro.app.ui.moments

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.taltetro.app.ui.theme.EntranceInk
import com.taltetro.app.ui.theme.EntranceMuted
import com.taltetro.app.ui.theme.EntrancePrimary
import com.taltetro.app.ui.theme.EntranceSerif
import com.taltetro.app.ui.theme.GlassCard

@Composable
private fun ComposerDialog(model: MomentsViewModel, onClose: () -> Unit) {
    val context = LocalContext.current
    // The draft lives only as long as the dialog stays in composition and starts empty on each
    // open.
    var text by remember { mutableStateOf("") }
    val images by model.uploadedImages.collectAsState()
    val busy by model.busy.collectAsState()
    // The picker caps each launch at 9 items. A cancelled pick returns an empty list, which is
    // ignored so attachMedia never runs with nothing.
    val pickMedia = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(9),
        onResult = { uris -> if (uris.isNotEmpty()) model.attachMedia(context, uris) },
    )
    Dialog(onDismissRequest = onClose) {
        GlassCard {
            Column(modifier = Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                Text("发朋友圈", style = EntranceSerif.copy(fontWeight = FontWeight.Bold, color = EntranceInk, fontSize = 22.sp))
                OutlinedTextField(value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth().height(150.dp), minLines = 5, placeholder = { Text("这一刻，想说点什么…") }, shape = RoundedCornerShape(18.dp))
                if (images.isNotEmpty()) LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(images) { path -> AsyncImage(model = path, contentDescription = "已上传媒体", modifier = Modifier.size(58.dp).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop) }
                }
                Text("支持九宫格图片和视频；文字写完整后再发送。", color = EntranceMuted, fontSize = 12.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Disabled while busy, so a second pick cannot start during an upload.
                    OutlinedButton(onClick = { pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)) }, enabled = !busy) { Text(if (busy) "上传中" else "获取照片") }
                    // publish is fired and the dialog closes at once without waiting for the
                    // result, so the draft text is dropped. The button stays off while an upload
                    // is running, so a post never goes out with media still pending. It needs
                    // either non-blank text or at least one uploaded image.
                    Button(onClick = { model.publish(text); onClose() }, enabled = !busy && (text.isNotBlank() || images.isNotEmpty()), modifier = Modifier.weight(1f), colors = ButtonDefaults.buttonColors(containerColor = EntrancePrimary)) { Text("发送") }
                }
            }
        }
    }
}

@Composable
private fun CommentDialog(replyTo: String? = null, onSend: (String) -> Unit, onClose: () -> Unit) {
    var text by remember { mutableStateOf("") }
    Dialog(onDismissRequest = onClose) {
        GlassCard {
            Column(modifier = Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // A null or blank replyTo is treated the same way, as a top-level comment.
                Text(if (replyTo.isNullOrBlank()) "发表评论" else "回复 $replyTo", style = EntranceSerif.copy(fontWeight = FontWeight.Bold, color = EntranceInk, fontSize = 20.sp))
                OutlinedTextField(value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth(), minLines = 3, placeholder = { Text(if (replyTo.isNullOrBlank()) "评论一句…" else "写回复…") }, shape = RoundedCornerShape(14.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = onClose) { Text("取消") }
                    // onSend does not close the dialog, so the caller decides when to dismiss it.
                    // Blank or whitespace-only text keeps the button disabled, but the text is
                    // passed on untrimmed.
                    Button(onClick = { onSend(text) }, enabled = text.isNotBlank(), modifier = Modifier.weight(1f), colors = ButtonDefaults.buttonColors(containerColor = EntrancePrimary)) { Text(if (replyTo.isNullOrBlank()) "发表" else "回复") }
                }
            }
        }
    }
}
