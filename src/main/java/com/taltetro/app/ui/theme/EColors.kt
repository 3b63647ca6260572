package com.taltetro.app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * EE TALK 色彩系统 — 启动默认为「紫泽」浅色主题。
 * 暗黑模式：运行时调用 applyDark(true) 替换下列颜色。
 */
object EColors {
    // ── 品牌强调 ───────────────────────────────────────────────────────
    var Brand: Color       = Color(0xFF7C6CF6); private set;   var BrandDark: Color  = Color(0xFF6A59EA); private set
    /**
     * Initial values match applyDark(false) with the "purple" accent, so the light theme shows
     * before any apply call runs.
     */
    var BrandLight: Color  = Color(0xFFEFECFF); private set;   var Ink: Color        = Color(0xFF1A1A1E); private set
    var InkSoft: Color     = Color(0xFF6B6B75); private set;   var Line: Color       = Color(0xFFECECF1); private set
    var Bg: Color          = Color(0xFFFAFAFC); private set;   var BubbleMine: Color = Color(0xFF7C6CF6); private set
    var BubbleMineText: Color = Color.White; private set
    var Danger: Color      = Color(0xFFFF3B30); private set;   var Surface: Color    = Color.White; private set
    var Ok: Color          = Color(0xFF34C759); private set
    /**
     * Dark is what readers see through dark; darkMode is what applyAccent passes back to
     * applyDark. applyDark sets both to the same value.
     */
    private var Dark: Boolean = false
    val dark: Boolean get() = Dark

    // ── 强调色预设（key, 主色, 深色, 淡色）───────────────────────────────
    private var darkMode: Boolean = false
    private val accentLight = mapOf(
        "purple" to Triple(Color(0xFF7C6CF6), Color(0xFF6A59EA), Color(0xFFEFECFF)),
        "green"  to Triple(Color(0xFF0A5C4F), Color(0xFF084B40), Color(0xFFE6F2EF)),
        "blue"   to Triple(Color(0xFF1B6EC2), Color(0xFF155CA3), Color(0xFFE8F0FA)),
        "orange" to Triple(Color(0xFFC2571B), Color(0xFFA34915), Color(0xFFFAEFE8)),
        "rose"   to Triple(Color(0xFFC21B6E), Color(0xFFA3155C), Color(0xFFFAE8F1)),
    )
    private var accentKey: String = "purple"
    fun currentAccent(): String = accentKey

    /** 切换强调色，同时保持明暗模式一致 */
    fun applyAccent(key: String) {
        // Unknown keys are ignored, so accentKey always names an entry of accentLight.
        if (!accentLight.containsKey(key)) return
        // Re-running applyDark recomputes every accent-derived color in the current mode, so only
        // the hue changes.
        accentKey = key; applyDark(darkMode)
    }

    fun applyDark(dark: Boolean) {
        darkMode = dark; Dark = dark
        val c = accentLight[accentKey] ?: accentLight.getValue("purple")
        Brand = c.first; BrandDark = c.second; BubbleMineText = Color.White
        if (dark) {
            // Dark mode mixes the accent 78% toward black instead of using the preset pale tint,
            // which would glare on the dark background.
            BrandLight = lerp(c.first, Color.Black, 0.78f)
            Ink = Color(0xFFEAEAF0); InkSoft = Color(0xFF9A9AA5); Line = Color(0xFF26262E)
            Bg = Color(0xFF101014)
            // In dark mode my bubble uses the deeper accent shade, while light mode uses the main
            // accent.
            BubbleMine = c.second; Danger = Color(0xFFEF4444); Surface = Color(0xFF17171D); Ok = Color(0xFF22C55E)
        } else {
            BrandLight = c.third; Ink = Color(0xFF1A1A1E); InkSoft = Color(0xFF6B6B75)
            Line = Color(0xFFECECF1); Bg = Color(0xFFFAFAFC)
            BubbleMine = c.first; Danger = Color(0xFFFF3B30); Surface = Color.White; Ok = Color(0xFF34C759)
        }
    }
}
