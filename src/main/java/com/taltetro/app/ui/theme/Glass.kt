/*
 * Builds the frosted look of the app from the current theme colours. The Glass object turns the
 * surface, line, background and brandLight colours of EColors, and its dark flag, into translucent
 * tints and vertical gradients. The Modifier extensions and GlassCard then combine those into
 * fills, borders, shadows and drawn layers. Every colour function reads EColors when it runs, and
 * inside drawBehind blocks that happens at draw time. In the panel and button modifiers, shadow
 * comes before clip so the clip does not cut the shadow off.
 */
package com.taltetro.app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp

/**
 * 「紫泽」视觉语言：微妙渐变与细腻描边，颜色随 EColors 当前明暗模式计算。
 */
object Glass {
    /** 表面渐变的上下端颜色 */
    fun surfaceTop(): Color = EColors.surface.copy(alpha = if (EColors.dark) 0.92f else 0.95f)
    /**
     * Alpha is 0.85 in both modes, below surfaceTop's 0.92 or 0.95, so fillBrush fades from a
     * denser top to a lighter bottom.
     */
    fun surfaceBottom(): Color = EColors.surface.copy(alpha = 0.85f)

    /** 渐变边框的上下端颜色：顶部偏白 */
    fun borderTop(): Color = if (EColors.dark) Color.White.copy(alpha = 0.14f) else Color.White.copy(alpha = 0.8f)
    /**
     * In light mode the lower rim takes the theme line colour; in dark mode it becomes a
     * near-invisible white.
     */
    fun borderBottom(): Color = if (EColors.dark) Color.White.copy(alpha = 0.05f) else EColors.line.copy(alpha = 0.9f)

    /** 半透明细描边颜色 */
    fun hairline(): Color = EColors.line.copy(alpha = 0.65f)

    /** 边框渐变：borderTop → borderBottom */
    fun borderBrush(): Brush = Brush.verticalGradient(
        colors = listOf(borderTop(), borderBottom())
    )

    /** 填充渐变：surfaceTop → surfaceBottom */
    fun fillBrush(): Brush = Brush.verticalGradient(
        colors = listOf(surfaceTop(), surfaceBottom())
    )

    /** 屏幕背景：bg 与 brandLight 的混合色 → bg 垂直渐变 */
    fun screenBrush(): Brush = Brush.verticalGradient(
        colors = listOf(
            lerp(EColors.bg, EColors.brandLight, if (EColors.dark) 0.4f else 0.5f),
            EColors.bg,
            EColors.bg
        )
    )

    /** 环境光背景的各层颜色 */
    fun ambientBase(): Color = Color(if (EColors.dark) 0xFF0E0E14 else 0xFFF3F1FB)
    /**
     * These three tints are fixed literals, so they do not follow applyAccent. The dark variants
     * use a smaller alpha byte than the light ones.
     */
    fun ambientTop(): Color = Color(if (EColors.dark) 0x2E7C6CF6 else 0x4D7C6CF6)
    fun ambientMid(): Color = Color(if (EColors.dark) 0x21406EF0 else 0x385096FF)
    fun ambientBottom(): Color = Color(if (EColors.dark) 0x1C965AF0 else 0x2EF0968C)

    /** 对方气泡：深色模式独立底，浅色纯白 */
    fun bubblePeer(): Color = if (EColors.dark) Color(0xFF1E2230) else Color.White
    /**
     * A light peer bubble is pure white, so this border is what separates it from a white surface.
     */
    fun bubblePeerBorder(): Color = if (EColors.dark) Color.White.copy(alpha = 0.07f) else EColors.line.copy(alpha = 0.85f)

    /** 我的气泡：品牌色纯色画刷 */
    fun bubbleMineBrush(): Brush = SolidColor(EColors.brand)
}

/** Ambient mesh background drawn behind tinted glass surfaces. */
fun Modifier.ambientBackground(): Modifier = drawBehind {
    // Drawn first so the three radial blooms below blend over an opaque base.
    drawRect(Glass.ambientBase())
    val w = size.width
    val h = size.height
    // Each radius scales with the longer side. For a 400×800 area, span is 800, and the upper-left
    // bloom is centred at (32, −80) with radius 640.
    val span = maxOf(w, h)
    // Upper-left bloom
    drawRect(
        brush = Brush.radialGradient(
            colors = listOf(Glass.ambientTop(), Color.Transparent),
            center = Offset(w * 0.08f, -h * 0.10f),
            radius = span * 0.80f,
        ),
    )
    // Right bloom
    drawRect(
        brush = Brush.radialGradient(
            colors = listOf(Glass.ambientMid(), Color.Transparent),
            center = Offset(w * 1.02f, -h * 0.04f),
            radius = span * 0.65f,
        ),
    )
    // Bottom vignette
    drawRect(
        brush = Brush.radialGradient(
            colors = listOf(Glass.ambientBottom(), Color.Transparent),
            center = Offset(w * 0.50f, h * 1.18f),
            radius = span * 0.85f,
        ),
    )
}

/** Frosted rounded pill that floats over content. */
fun Modifier.glassCapsule(): Modifier {
    // RoundedCornerShape(50) means 50 percent corners, so the ends are fully round at any height.
    // The same shape is used for both clip and border.
    val shape = RoundedCornerShape(50)
    return this
        .clip(shape)
        .background(EColors.surface.copy(alpha = if (EColors.dark) 0.72f else 0.78f))
        .border(1.dp, Glass.borderBrush(), shape)
}

/** Circular frosted button. */
fun Modifier.glassCircleButton(): Modifier = this
    .shadow(
        elevation = 6.dp,
        shape = CircleShape,
        ambientColor = Color.Black.copy(alpha = 0.18f),
        spotColor = Color.Black.copy(alpha = 0.28f),
    )
    .clip(CircleShape)
    .background(Glass.fillBrush())
    .border(1.dp, Glass.borderBrush(), CircleShape)

/** Frosted top app bar surface with hairline bottom edge. */
fun Modifier.glassTopBar(): Modifier = drawBehind {
    // The gradient runs from the denser top tint to the lighter bottom. The 1 px hairline is
    // centred at height − 0.5, so it falls entirely inside the bounds.
    drawRect(
        brush = Brush.verticalGradient(0f to Glass.surfaceTop(), 1f to Glass.surfaceBottom()),
    )
    // Bottom hairline
    drawLine(
        color = Glass.hairline(),
        start = Offset(0f, size.height - 0.5f),
        end = Offset(size.width, size.height - 0.5f),
        strokeWidth = 1f,
    )
}

/** Frosted bottom bar surface with hairline top edge. */
fun Modifier.glassBottomBar(): Modifier = drawBehind {
    // The gradient is reversed from the top bar, so the denser tint sits at the outer bottom edge.
    drawRect(
        brush = Brush.verticalGradient(0f to Glass.surfaceBottom(), 1f to Glass.surfaceTop()),
    )
    // Centred at y = 0.5, the 1 px stroke covers rows 0 to 1 and stays inside the top edge.
    drawLine(
        color = Glass.hairline(),
        start = Offset(0f, 0.5f),
        end = Offset(size.width, 0.5f),
        strokeWidth = 1f,
    )
}

/** Frosted panel/card with drop shadow, tinted fill and rim border. */
fun Modifier.glassPanel(shape: Shape = RoundedCornerShape(20.dp)): Modifier = this
    .shadow(
        elevation = 16.dp,
        shape = shape,
        ambientColor = Color.Black.copy(alpha = 0.25f),
        spotColor = Color.Black.copy(alpha = 0.35f),
    )
    .clip(shape)
    .background(Glass.fillBrush())
    .border(1.dp, Glass.borderBrush(), shape)

/**
 * The caller's modifier comes before glassPanel, so padding passed in lies outside the shadow and
 * border. The 24 dp shape replaces glassPanel's 20 dp default.
 */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier.glassPanel(RoundedCornerShape(24.dp)),
        verticalArrangement = Arrangement.Top,
    ) {
        // Children stack from the top with no spacing between them and no inner padding.
        content()
    }
}
