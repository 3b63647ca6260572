/*
 * Draws the header at the top of the moments list: a 230dp gradient cover with a centered
 * localized title, a camera icon, the user's name and a square avatar. It only writes
 * composerOpen, setting it true on tap, and only reads myName and myFace, so changes to those two
 * states recompose the header.
 */
package com.taltetro.app.ui.moments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taltetro.app.core.L10n

// Header item of the moments list: gradient cover with title, post button, own name and avatar.
@Composable
internal fun LazyItemScope.MomentsItemContent(
    composerOpen: MutableState<Boolean>,
    myName: MutableState<String>,
    myFace: MutableState<String>
) {
    // The 34dp bottom padding adds space under the cover. Because children are aligned inside the
    // padded area, the avatar's bottom edge lines up with the cover's bottom edge.
    Box(Modifier.fillMaxWidth().padding(bottom = 34.dp)) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(230.dp)
                .background(
                    Brush.linearGradient(
                        listOf(Color(0xFF8B7CF8), Color(0xFF7C6CF6), Color(0xFF5D4DE0))
                    )
                )
        ) {
            Text(
                L10n.tr("朋友圈", "Moments"),
                Modifier.align(Alignment.Center),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 2.sp
            )
            // remember keeps one lambda instance across recompositions. It captures the
            // MutableState holder rather than its value, so each tap still writes the current
            // state.
            val openComposer = remember { { composerOpen.value = true } }
            // The clip comes before clickable so the ripple is round. The 8dp inner padding
            // enlarges the touch target to 22 + 2×8 = 38dp.
            Icon(
                Icons.Filled.PhotoCamera,
                contentDescription = L10n.tr("发朋友圈", "New post", "發朋友圈"),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 14.dp, end = 12.dp)
                    .clip(CircleShape)
                    .clickable(onClick = openComposer)
                    .padding(8.dp)
                    .size(22.dp),
                tint = Color.White
            )
            // A blank or whitespace-only name draws no text at all.
            if (myName.value.isNotBlank()) {
                // The 100dp end padding keeps the name clear of the avatar, which takes 16 + 68 =
                // 84dp from the right edge, leaving a 16dp gap.
                Text(
                    myName.value,
                    Modifier.align(Alignment.BottomEnd).padding(end = 100.dp, bottom = 14.dp),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Box(Modifier.align(Alignment.BottomEnd).padding(end = 16.dp)) {
            // Reads the current name and face values, so the avatar redraws when either state
            // changes.
            SquareAvatar(myName.value, myFace.value, 68.dp, 10.dp)
        }
    }
}
