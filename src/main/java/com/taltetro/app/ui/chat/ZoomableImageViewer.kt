package com.taltetro.app.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.taltetro.app.core.L10n

/** 全屏看图：双指缩放 1–5 倍、放大后可拖动，双击切换 1x/2.5x，1x 时单击关闭。 */
@Composable
internal fun ZoomableImageViewer(url: String, onClose: () -> Unit) {
    val scale = remember { mutableStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black)
                .pointerInput(Unit) { detectTransformGestures(onGesture = ZoomableImageViewerTransform(scale, offset)) }
                .pointerInput(Unit) { detectTapGestures(onTap = ZoomableImageViewerTap(onClose, scale), onDoubleTap = ZoomableImageViewerDoubleTap(scale, offset)) },
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = url,
                contentDescription = L10n.tr("图片预览", "Image preview"),
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize().graphicsLayer {
                    scaleX = scale.value; scaleY = scale.value
                    translationX = offset.value.x; translationY = offset.value.y
                },
            )
        }
    }
}
