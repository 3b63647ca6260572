package com.taltetro.app.core

import android.content.Context

/**
 * 通知引导（ui.common.NotifyGuideDialog）的自动弹出记录：登录后只自动弹一次，
 * 之后只能从「我」页再次打开。
 */
object NotifyGuide {
    private const val PREF = "taltetro"
    private const val KEY = "notify_guide_shown"

    /** True only on the first call: the call itself records the guide as shown. */
    fun autoPromptPending(ctx: Context): Boolean {
        val prefs = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY, false)) return false
        prefs.edit().putBoolean(KEY, true).apply()
        return true
    }
}
