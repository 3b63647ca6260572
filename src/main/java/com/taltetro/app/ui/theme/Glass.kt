package com.taltetro.app.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.lerp

/**
 * 「紫泽」视觉语言：微妙渐变与细腻描边，颜色随 EColors 当前明暗模式计算。
 */
object Glass {
    /** 表面渐变的上下端颜色 */
    fun surfaceTop(): Color = EColors.Surface.copy(alpha = if (EColors.dark) 0.92f else 0.95f)
    /**
     * Bottom alpha is 0.85 in both modes, so the fill always fades downward from a slightly more
     * opaque top.
     */
    fun surfaceBottom(): Color = EColors.Surface.copy(alpha = 0.85f)

    /** 渐变边框的上下端颜色：顶部偏白 */
    fun borderTop(): Color = if (EColors.dark) Color.White.copy(alpha = 0.14f) else Color.White.copy(alpha = 0.8f)
    /**
     * In light mode the border fades into the theme line color; in dark mode it stays white at
     * very low alpha.
     */
    fun borderBottom(): Color = if (EColors.dark) Color.White.copy(alpha = 0.05f) else EColors.Line.copy(alpha = 0.9f)

    /** 半透明细描边颜色 */
    fun hairline(): Color = EColors.Line.copy(alpha = 0.65f)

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
            lerp(EColors.Bg, EColors.BrandLight, if (EColors.dark) 0.4f else 0.5f),
            EColors.Bg,
            EColors.Bg
        )
    )

    /** 环境光背景的各层颜色 */
    fun ambientBase(): Color = Color(if (EColors.dark) 0xFF0E0E14 else 0xFFF3F1FB)
    /**
     * Ambient layers are fixed ARGB literals with their own alpha. They ignore the chosen accent
     * and change only with dark mode.
     */
    fun ambientTop(): Color = Color(if (EColors.dark) 0x2E7C6CF6 else 0x4D7C6CF6)
    fun ambientMid(): Color = Color(if (EColors.dark) 0x21406EF0 else 0x385096FF)
    fun ambientBottom(): Color = Color(if (EColors.dark) 0x1C965AF0 else 0x2EF0968C)

    /** 对方气泡：深色模式独立底，浅色纯白 */
    fun bubblePeer(): Color = if (EColors.dark) Color(0xFF1E2230) else Color.White
    /**
     * Read at call time, so the bubble colors follow the current mode without any cached state.
     */
    fun bubblePeerBorder(): Color = if (EColors.dark) Color.White.copy(alpha = 0.07f) else EColors.Line.copy(alpha = 0.85f)

    /** 我的气泡：品牌色纯色画刷 */
    fun bubbleMineBrush(): Brush = SolidColor(EColors.Brand)
}
