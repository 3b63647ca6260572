package com.taltetro.app.ui.profile

import android.content.Context

import androidx.compose.runtime.MutableState

import com.taltetro.app.ui.theme.EColors

class ProfileAccentSelect(
    private val key: String,
    private val context: Context,
    private val accentKey: MutableState<String>,
) : () -> Unit {
    /**
     * Order: update state, apply colours, then persist under key "accent" in the private "taltetro"
     * preferences so the choice survives restarts.
     */
    override fun invoke() {
        accentKey.setAccentKey(key)
        EColors.applyAccent(key)
        context.getSharedPreferences("taltetro", Context.MODE_PRIVATE)
            .edit().putString("accent", key).apply()
    }
}
