package com.taltetro.app.ui.moments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

/** 帖子配图 / 视频封面缩略图。1 张放大（68% 宽），2/4 张两列，其余三列。tile 点击统一走 [onOpenImage] / [onOpenVideo]。 */
@Composable
private fun PostMedia(
    media: List<String>,
    onOpenImage: (String) -> Unit,
    onOpenVideo: (String) -> Unit,
) {
    // A lone item uses a wider 1.6:1 frame for video and a square for a photo.
    if (media.size == 1) {
        val u = media[0]
        if (isVideoUrl(u)) {
            VideoThumb(
                url = u,
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(0.68f).aspectRatio(1.6f),
                onClick = { onOpenVideo(u) },
            )
        } else {
            AsyncImage(
                model = secureUrl(u),
                contentDescription = L10n.tr("图片", "Photo"),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(0.68f)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(EColors.line.copy(alpha = 0.4f))
                    .clickable { onOpenImage(u) },
                contentScale = ContentScale.Crop,
            )
        }
        // Returning here keeps a single item from also being drawn by the grid below.
        return
    }
    // Two or four items get two columns, so four forms a 2×2 grid; any other count uses three,
    // e.g. five items give rows of 3 and 2.
    val cols = if (media.size == 2 || media.size == 4) 2 else 3
    // Only the 4-item grid is held to 68% width, the same as a single item; other counts span the
    // full width.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .then(if (media.size == 4) Modifier.fillMaxWidth(0.68f) else Modifier.fillMaxWidth()),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // An empty list draws no rows, leaving only the top padding.
        media.chunked(cols).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                row.forEach { u ->
                    if (isVideoUrl(u)) {
                        // Weighted tiles split the row width evenly and stay square.
                        VideoThumb(
                            url = u,
                            modifier = Modifier.weight(1f).aspectRatio(1f),
                            onClick = { onOpenVideo(u) },
                        )
                    } else {
                        AsyncImage(
                            model = secureUrl(u),
                            contentDescription = L10n.tr("图片", "Photo"),
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(4.dp))
                                .background(EColors.line.copy(alpha = 0.4f))
                                .clickable { onOpenImage(u) },
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                // Pad a short last row so tiles keep the same width
                repeat(cols - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
