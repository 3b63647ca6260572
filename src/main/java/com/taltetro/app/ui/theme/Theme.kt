/*
 * Builds the app's Material 3 theme from the shared EColors palette, combining fixed typography
 * and corner shapes with a colour scheme rebuilt for light or dark. TaltetroTheme loads the saved
 * mode into ThemeMode, collects its flow and turns it into a dark flag. It then sets EColors for
 * that flag and derives the scheme and the ripple from it. The Entrance* colours read EColors on
 * every access, so they follow the same switches.
 */
package com.taltetro.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ---------- 排版 ----------
private val ETypography = Typography(
    titleLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold), // 20/600
    titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold), // 16/600
    bodyLarge = TextStyle(fontSize = 15.sp),                                    // 15
    bodyMedium = TextStyle(fontSize = 14.sp),                                   // 14
    labelMedium = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),  // 12/500
)

// ---------- 入场页（朋友圈发帖/评论对话框）：衬线标题、正文色、次要色、主按钮色，随 EColors 变化 ----------
val EntranceSerif = TextStyle(fontFamily = FontFamily.Serif)
/**
 * Getters with no backing field re-read EColors on each access, so callers get the colour for the
 * current accent and mode instead of the value from first use.
 */
val EntranceInk: Color get() = EColors.ink
val EntranceMuted: Color get() = EColors.inkSoft
val EntrancePrimary: Color get() = EColors.brand

// ---------- 形状 (xs 12 / sm 12 / md 16 / lg 20 / xl 28) ----------
private val EShapes = Shapes(
    extraSmall = RoundedCornerShape(12.dp),
    small = RoundedCornerShape(12.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(20.dp),
    extraLarge = RoundedCornerShape(28.dp),
)

// 从 EColors 单一表构造两套 ColorScheme
private fun schemeOf(dark: Boolean) = if (dark) darkColorScheme(
    primary = EColors.brand,
    onPrimary = Color.White,
    primaryContainer = EColors.brandLight,
    onPrimaryContainer = lerp(EColors.brand, Color.White, 0.72f),
    secondary = EColors.inkSoft,
    secondaryContainer = EColors.brandLight,
    onSecondaryContainer = EColors.ink,
    background = EColors.bg,
    onBackground = EColors.ink,
    surface = EColors.surface,
    onSurface = EColors.ink,
    onSurfaceVariant = EColors.inkSoft,
    error = EColors.danger,
    outlineVariant = EColors.line,
    surfaceContainer = Color(0xFF1C1C23),
    surfaceContainerHigh = Color(0xFF212129),
    surfaceContainerHighest = Color(0xFF26262F),
    surfaceContainerLow = Color(0xFF19191F),
    surfaceContainerLowest = Color(0xFF121217),
) else lightColorScheme(
    primary = EColors.brand,
    onPrimary = Color.White,
    primaryContainer = EColors.brandLight,
    onPrimaryContainer = EColors.brandDark,
    secondary = EColors.inkSoft,
    secondaryContainer = EColors.brandLight,
    onSecondaryContainer = EColors.brandDark,
    background = EColors.bg,
    onBackground = EColors.ink,
    surface = EColors.surface,
    onSurface = EColors.ink,
    onSurfaceVariant = EColors.inkSoft,
    error = EColors.danger,
    outlineVariant = EColors.line,
    surfaceContainer = Color(0xFFF7F7FB),
    surfaceContainerHigh = Color(0xFFF3F3F8),
    surfaceContainerHighest = Color(0xFFEEEEF4),
    surfaceContainerLow = Color(0xFFFBFBFD),
    surfaceContainerLowest = Color.White,
)

/**
 * The opt-in covers the experimental ripple configuration API used below. This wrapper must
 * enclose all themed content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaltetroTheme(content: @Composable () -> Unit) {
    // Reads persisted settings, so the theme must sit under an Android Context; the stored accent is
    // applied once, and later choices (ProfileAccentSelect) reach EColors directly.
    val ctx = LocalContext.current
    // 初始化（读持久化的主题模式）+ 订阅模式变化
    remember { ThemeMode.load(ctx); true }
    // load ran in the remember above on first composition, so the first collected value is the
    // persisted mode rather than the flow's "system" default. ThemeMode.set later changes the flow
    // and triggers recomposition here.
    val mode by ThemeMode.modeFlow.collectAsState()
    // Only the exact strings "light" and "dark" force a mode. "system" or any other stored text
    // falls back to the device setting.
    val dark = when (mode) {
        "light" -> false
        "dark" -> true
        else -> isSystemInDarkTheme()
    }
    // 重组驱动: modeFlow 变 -> 本 composable 重组 -> applyAccent/applyDark 再切值
    remember { EColors.applyAccent(ctx.getSharedPreferences("taltetro", android.content.Context.MODE_PRIVATE).getString("accent", "purple") ?: "purple"); true }
    // applyDark keeps the current accent. Both run before schemeOf, because schemeOf and the
    // ripple below read EColors at call time.
    EColors.applyDark(dark)
    // The scheme is rebuilt on every recomposition, not remembered. In dark mode,
    // onPrimaryContainer is brand blended 72% toward white, while light mode uses brandDark. The
    // surfaceContainer tiers are fixed literals, so they do not change with the accent.
    val scheme = schemeOf(dark)

    // Shapes and typography are private constants shared by both modes. Only the colour scheme
    // differs.
    MaterialTheme(colorScheme = scheme, shapes = EShapes, typography = ETypography) {
        // Every ripple inside content is tinted with the brand colour read at this composition and
        // uses fixed alphas. A later accent change shows up in the ripple only after this
        // composable recomposes.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                color = EColors.brand,
                rippleAlpha = RippleAlpha(0.14f, 0.12f, 0.08f, 0.10f),
            ),
            content = content,
        )
    }
}
