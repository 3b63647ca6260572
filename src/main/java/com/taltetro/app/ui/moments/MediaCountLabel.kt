/*
 * Draws the media-count row inside a RowScope: an image icon, a 4dp gap, then a label giving how
 * many items are selected out of a fixed nine.
 */
package com.taltetro.app.ui.moments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n

private class MediaCountLabel(
    private val images: State<List<String>>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Icon(Icons.Filled.Image, null, Modifier.size(18.dp))
        Spacer(Modifier.width(4.dp))
        // Reading images.value during composition ties this label to the state, so it redraws when
        // the selection changes; with three items the English variant reads Media (3/9).
        Text(
            L10n.tr(
                "图片/视频 (${images.value.size}/9)",
                "Media (${images.value.size}/9)",
                "相片/影片 (${images.value.size}/9)",
            ),
        )
    }
}
