/*
 * Supplies the per-item content for the composer's lazy grid of selected media. Each entry of the
 * observed list becomes a tile showing either a video thumbnail or a cropped image, with a remove
 * button overlaid that passes that entry back to the view model.
 */
package com.taltetro.app.ui.moments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.taltetro.app.core.L10n

/**
 * Written as a function object taking LazyGridScope, so an instance can be passed wherever grid
 * content is expected.
 */
private class ComposerDialogGridContent(
    private val images: State<List<String>>,
    private val vm: MomentsViewModel,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(grid: LazyGridScope) {
        // The list is read once, so the item count and each lookup by index use the same list;
        // three entries give indices 0 to 2.
        val list = images.value
        grid.items(list.size) { idx ->
            val url = list[idx]
            Box {
                if (isVideoUrl(url)) {
                    // Video and image tiles share the 88dp height, so tiles in a row line up.
                    VideoThumb(url, Modifier.height(88.dp).fillMaxWidth())
                } else {
                    AsyncImage(
                        model = secureUrl(url),
                        contentDescription = L10n.tr("已选图片", "Selected image"),
                        modifier = Modifier.height(88.dp).clip(RoundedCornerShape(10.dp)),
                        contentScale = ContentScale.Crop,
                    )
                }
                Icon(
                    Icons.Filled.Close,
                    L10n.tr("移除", "Remove"),
                    Modifier.align(Alignment.TopEnd).padding(4.dp).size(20.dp)
                        .background(Color(0x88000000), CircleShape)
                        .clickable { vm.removeImage(url) }
                        .padding(3.dp),
                    tint = Color.White,
                )
            }
        }
    }
}
