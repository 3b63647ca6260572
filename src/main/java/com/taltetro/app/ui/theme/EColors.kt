package com.taltetro.app.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * EE TALK 色彩系统 — 启动默认为「紫泽」浅色主题。
 * 暗黑模式：运行时调用 applyDark(true) 替换下列颜色。
 * Each colour is Compose state, so every screen that reads one recomposes when applyAccent or
 * applyDark switches it.
 */
object EColors {
    // ── 品牌强调 ───────────────────────────────────────────────────────
    var brand: Color       by mutableStateOf(Color(0xFF7C6CF6)); private set;   var brandDark: Color  by mutableStateOf(Color(0xFF6A59EA)); private set
    /**
     * Initial values match applyDark(false) with the "purple" accent, so the light theme shows
     * before any apply call runs.
     */
    var brandLight: Color  by mutableStateOf(Color(0xFFEFECFF)); private set;   var ink: Color        by mutableStateOf(Color(0xFF1A1A1E)); private set
    var inkSoft: Color     by mutableStateOf(Color(0xFF6B6B75)); private set;   var line: Color       by mutableStateOf(Color(0xFFECECF1)); private set
    var bg: Color          by mutableStateOf(Color(0xFFFAFAFC)); private set;   var bubbleMine: Color by mutableStateOf(Color(0xFF7C6CF6)); private set
    var bubbleMineText: Color by mutableStateOf(Color.White); private set
    var danger: Color      by mutableStateOf(Color(0xFFFF3B30)); private set;   var surface: Color    by mutableStateOf(Color.White); private set
    var ok: Color          by mutableStateOf(Color(0xFF34C759)); private set
    /** Call-to-action tint (the message button of a profile): the accent itself. */
    val cta: Color get() = brand
    /** Low surface tone behind loading images: the colour scheme's surfaceContainerLow. */
    val surfaceLow: Color get() = if (dark) Color(0xFF19191F) else Color(0xFFFBFBFD)
    /**
     * dark is what readers see; darkMode is what applyAccent passes back to applyDark.
     * applyDark sets both to the same value.
     */
    var dark: Boolean by mutableStateOf(false); private set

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
        darkMode = dark; this.dark = dark
        val c = accentLight[accentKey] ?: accentLight.getValue("purple")
        brand = c.first; brandDark = c.second; bubbleMineText = Color.White
        if (dark) {
            // Dark mode mixes the accent 78% toward black instead of using the preset pale tint,
            // which would glare on the dark background.
            brandLight = lerp(c.first, Color.Black, 0.78f)
            ink = Color(0xFFEAEAF0); inkSoft = Color(0xFF9A9AA5); line = Color(0xFF26262E)
            bg = Color(0xFF101014)
            // In dark mode my bubble uses the deeper accent shade, while light mode uses the main
            // accent.
            bubbleMine = c.second; danger = Color(0xFFEF4444); surface = Color(0xFF17171D); ok = Color(0xFF22C55E)
        } else {
            brandLight = c.third; ink = Color(0xFF1A1A1E); inkSoft = Color(0xFF6B6B75)
            line = Color(0xFFECECF1); bg = Color(0xFFFAFAFC)
            bubbleMine = c.first; danger = Color(0xFFFF3B30); surface = Color.White; ok = Color(0xFF34C759)
        }
    }
}
