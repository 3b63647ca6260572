/*
 * Draws a circular avatar of the given size. It shows the remote face image, cropped to fill the
 * circle, when a non-blank URL is given. Otherwise it shows the name's first character,
 * upper-cased and centred, on a brand-coloured background.
 */
package com.taltetro.app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.taltetro.app.core.L10n
import com.taltetro.app.data.Net
import com.taltetro.app.ui.theme.EColors

@Composable
fun Avatar(name: String?, faceURL: String?, size: Dp = 44.dp, modifier: Modifier = Modifier) {
    // The clip comes before the background, so both the fill and the child image show as a circle
    // rather than a square.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(EColors.brandLight),
        contentAlignment = Alignment.Center
    ) {
        // A URL made only of spaces counts as missing, so the initial is shown instead.
        if (!faceURL.isNullOrBlank()) {
            AsyncImage(
                model = Net.secureUrl(faceURL),
                contentDescription = L10n.tr("头像", "Avatar"),
                modifier = Modifier.size(size),
                contentScale = ContentScale.Crop
            )
        } else {
            // A null name shows "?" and an empty name shows nothing. The font size is 40% of the
            // diameter, so 44.dp gives 17.6.sp.
            Text(
                text = (name ?: "?").take(1).uppercase(),
                color = EColors.brandDark,
                style = TextStyle(
                    fontSize = (size.value * 0.40).sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}
