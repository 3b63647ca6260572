package com.taltetro.app.ui.moments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.Regex
import kotlin.text.RegexOption

/** True when the URL points at a video file (extension before an optional query string). */
internal fun isVideoUrl(url: String): Boolean =
    Regex("""\.(mp4|webm|mov|m4v)(\?|$)""", RegexOption.IGNORE_CASE).containsMatchIn(url)

/** Upgrade http → https. */
internal fun secureUrl(url: String): String = url.replaceFirst("http://", "https://")

// ─── Moments colors (dark / light) ─────────────────────────────
internal val wcBlue: Color get() = if (EColors.dark) Color(0xFF7D90C0) else Color(0xFF576B95)

private val wcSocialBg: Color get() = if (EColors.dark) Color(0xFF1E1E1E) else Color(0xFFF7F7F7)

private val wcPageBg: Color get() = if (EColors.dark) Color(0xFF111115) else Color.White

private val wcHairline: Color get() = if (EColors.dark) Color(0x1EFFFFFF) else Color(0x14000000)

// ─── Relative post time ────────────────────────────────────────
private fun momentTime(ts: Long): String {
    // A timestamp in the future gives a negative diff, so it also shows as "just now".
    val diff = System.currentTimeMillis() - ts
    return if (diff < 60_000L) {
        L10n.tr("刚刚", "just now", "剛剛")
    } else if (diff < 3_600_000L) {
        // Integer division rounds down, so 119,999 ms still reads as 1 minute.
        val minutes = diff / 60_000
        L10n.tr("$minutes 分钟前", "${minutes}m ago", "$minutes 分鐘前")
    } else if (diff < 86_400_000L) {
        val hours = diff / 3_600_000
        L10n.tr("$hours 小时前", "${hours}h ago", "$hours 小時前")
    } else if (diff < 172_800_000L) {
        L10n.tr("昨天 ", "yesterday ", "昨天 ") +
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(ts))
    } else {
        // Posts older than 48 hours show month and day without a year.
        SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(ts))
    }
}

// ─── Square avatar (rounded square; falls back to the name's first letter) ──

@Composable
private fun SquareAvatar(name: String?, faceURL: String?, size: Dp, corner: Dp = 8.dp, onClick: (() -> Unit)? = null) {
    Box(
        modifier = Modifier.size(size).clip(RoundedCornerShape(corner)).background(EColors.brandLight)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        // A blank URL counts as missing, so the initial is shown.
        if (!faceURL.isNullOrBlank()) {
            AsyncImage(
                model = secureUrl(faceURL), contentDescription = null,
                modifier = Modifier.size(size), contentScale = ContentScale.Crop,
            )
        } else {
            // A null name shows "?", but an empty name gives an empty string and shows nothing.
            Text((name ?: "?").take(1).uppercase(), color = EColors.brandDark,
                fontSize = (size.value * 0.4).sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
