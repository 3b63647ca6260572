package com.taltetro.app.ui.moments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

@Composable
private fun VideoThumb(url: String, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // 视频朋友圈依赖 Coil 的 VideoFrameDecoder 抽帧显示缩略图。
    val context = LocalContext.current
    // Clip comes first so the background and click ripple keep the rounded corners. Clicks are
    // attached only when onClick is non-null, so a thumbnail without a handler takes no clicks.
    val container = modifier
        .clip(RoundedCornerShape(4.dp))
        .background(if (EColors.dark) Color.White.copy(alpha = 0.06f) else Color.Black.copy(alpha = 0.08f))
        .let { if (onClick != null) it.clickable(onClick = onClick) else it }
    Box(modifier = container, contentAlignment = Alignment.Center) {
        // The frame decoder factory is required: Coil's default decoders do not read video, so
        // without it the request fails and only the tinted background shows.
        val videoReq = ImageRequest.Builder(context)
            .data(secureUrl(url))
            .decoderFactory(VideoFrameDecoder.Factory())
            .build()
        // matchParentSize fills the Box without setting its size, so the caller's modifier decides
        // the thumbnail's dimensions.
        AsyncImage(
            model = videoReq,
            contentDescription = L10n.tr("视频", "Video", "影片"),
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        // 播放图标覆盖（黑色半透明圆底 + 白色三角）
        Icon(
            Icons.Filled.PlayArrow,
            contentDescription = L10n.tr("播放视频", "Play video", "播放影片"),
            modifier = Modifier
                .size(38.dp)
                .background(Color(0x66000000), CircleShape)
                .padding(6.dp),
            tint = Color.White,
        )
    }
}
