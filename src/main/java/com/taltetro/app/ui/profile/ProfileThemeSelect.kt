package com.taltetro.app.ui.profile

import android.content.Context

import com.taltetro.app.ui.theme.ThemeMode

class ProfileThemeSelect(
    private val context: Context,
    private val key: String,
) : () -> Unit {
    /**
     * Switches the app theme to the given key.
     */
    override fun invoke() {
        ThemeMode.set(context, key)
    }
}
