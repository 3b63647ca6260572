/*
 * Draws a centered, full-width row holding a blue rounded label with the count read from newCount,
 * worded in the language L10n picks. Tapping the label writes zero into the shared
 * MutableIntState, so every reader of newCount sees the reset. The badge has no zero check of its
 * own and would render a count of 0.
 */
package com.taltetro.app.ui.moments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.taltetro.app.core.L10n

// "N 条新消息" 蓝色胶囊。
@Composable
internal fun LazyItemScope.NewUpdatesBadge(newCount: MutableIntState) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // Modifier order matters here: clip comes before background so the blue fill takes the
        // rounded shape, and padding comes after clickable so the whole padded pill takes taps.
        Text(
            text = L10n.tr("${newCount.intValue} 条新消息", "${newCount.intValue} new updates", "${newCount.intValue} 則新訊息"),
            modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(wcBlue)
                    .clickable(onClick = remember { { newCount.intValue = 0 } }).padding(horizontal = 18.dp, vertical = 9.dp),
            color = Color.White,
            fontSize = 13.sp
        )
    }
}
