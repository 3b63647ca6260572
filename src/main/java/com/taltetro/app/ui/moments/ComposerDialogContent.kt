/*
 * Shows a modal for writing a post from text plus picked images, drawing the image list and the
 * posting flag from MomentsViewModel. The text stays in local composable state, while picked image
 * URIs go to vm.addComposerImages and come back through vm.composerImages, which drives both the
 * preview grid and the picker button label. While vm.posting is true, the picker and the Post
 * button are disabled and a spinner shows. Post hands the current text and onClose to vm.post.
 */
package com.taltetro.app.ui.moments

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

/**
 * 发圈弹窗。文字 + 图片多选（最多 9 张），发布中显示 spinner。
 */
@Composable
internal fun ComposerDialog(
    vm: MomentsViewModel,
    onClose: () -> Unit,
) {
    // The draft text lives only in this composition and reaches the view model only when Post is
    // tapped, so it is lost once the dialog leaves the composition.
    var text by remember { mutableStateOf("") }
    // The images are held by the view model rather than here, so this dialog never clears them
    // itself.
    val images by vm.composerImages.collectAsState()
    // Every control that can start work is gated on this flag.
    val busy by vm.posting.collectAsState()

    // 图片选择器
    val pickMedia = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(9),
    ) { uris ->
        if (uris.isNotEmpty()) vm.addComposerImages(uris.map { it.toString() })
    }

    // A back press or an outside tap calls the same onClose as the close icon.
    Dialog(onDismissRequest = onClose) {
        GlassCard {
            Column(
                Modifier.fillMaxWidth().padding(18.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        L10n.tr("发朋友圈", "New post"),
                        style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp),
                        modifier = Modifier.weight(1f),
                    )
                    // Modifier order matters here. Clipping before clickable keeps the ripple
                    // circular, and the 6dp padding placed after clickable sits inside the touch
                    // area. That makes the tap target 6 + 18 + 6 = 30dp around an 18dp glyph.
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = L10n.tr("关闭", "Close"),
                        tint = EColors.inkSoft,
                        modifier = Modifier
                            .clip(CircleShape)
                            .clickable(onClick = onClose)
                            .padding(6.dp)
                            .size(18.dp),
                    )
                }
                Spacer(Modifier.height(8.dp))
                // The field starts three lines tall and grows to six. Past that, the text scrolls
                // inside the field.
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(L10n.tr("有什么想说的...", "What's on your mind...")) },
                    minLines = 3,
                    maxLines = 6,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = EColors.surface.copy(alpha = 0.7f),
                        unfocusedContainerColor = EColors.surface.copy(alpha = 0.55f),
                        focusedBorderColor = EColors.brand.copy(alpha = 0.55f),
                        unfocusedBorderColor = EColors.line,
                    ),
                )

                // 已选中图片预览
                if (images.isNotEmpty()) {
                    // One row of up to 3 images gets 90dp. Up to 6 images get 184dp, which is two
                    // 90dp rows plus the 4dp gap, and more get 278dp for three rows and two gaps.
                    // Scrolling is off, so the grid stays a static preview.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(
                                when {
                                    images.size <= 3 -> 90.dp
                                    images.size <= 6 -> 184.dp
                                    else -> 278.dp
                                },
                            )
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        userScrollEnabled = false,
                    ) {
                        // Each string is the picked URI, which serves directly as the image model.
                        // Crop fills each grid cell without letterboxing.
                        items(images) { u ->
                            AsyncImage(
                                model = u,
                                contentDescription = L10n.tr("已选图片", "Selected image"),
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(EColors.surfaceLow),
                            )
                        }
                    }
                }

                // 操作行：选图 + 发布
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 12.dp),
                ) {
                    // The request limits the picker to images only. The button turns off at 9
                    // images, so no further picks can be started from here once the list reaches
                    // nine.
                    TextButton(
                        onClick = {
                            pickMedia.launch(
                                PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly,
                                ),
                            )
                        },
                        enabled = !busy && images.size < 9,
                    ) {
                        // The label switches from a generic hint to the count once anything is
                        // selected, for example "📷 4" after picking four images.
                        Text(
                            if (images.isEmpty()) L10n.tr("📷 图", "📷 img")
                            else L10n.tr("📷 ${images.size}", "📷 ${images.size}"),
                        )
                    }
                    // The weighted spacer takes up all the free width, which pushes the spinner
                    // and Post to the right edge.
                    Spacer(Modifier.weight(1f))
                    if (busy) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp,
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    // A post needs either non-blank text or at least one image. For example, "   "
                    // with no images keeps the button disabled. Disabling it while busy stops a
                    // second tap from starting another post during one already in flight.
                    Button(
                        onClick = { vm.post(text, onClose) },
                        enabled = !busy && (text.isNotBlank() || images.isNotEmpty()),
                    ) { Text(L10n.tr("发布", "Post")) }
                }
            }
        }
    }
}
