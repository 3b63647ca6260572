/*
 * Keeps the theme mode in a process-wide StateFlow backed by the "theme_mode" preference. load
 * copies the stored value in, and set validates, saves, then publishes.
 */
package com.taltetro.app.ui.theme

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

// 主题模式持久化："system"=跟随系统 / "light"=强制浅色 / "dark"=强制深色
object ThemeMode {
    val modeFlow = MutableStateFlow("system")
    fun load(ctx: Context) {
        modeFlow.value = ctx.getSharedPreferences("taltetro", Context.MODE_PRIVATE).getString("theme_mode", "system") ?: "system"
    }
    fun set(ctx: Context, mode: String) {
        // Unknown modes return early, leaving both storage and flow unchanged.
        if (mode !in listOf("system", "light", "dark")) return
        ctx.getSharedPreferences("taltetro", Context.MODE_PRIVATE).edit().putString("theme_mode", mode).apply()
        modeFlow.value = mode
    }
}
