/*
 * Click handler that applies its stored language id through L10n.setLang with the given context.
 */
package com.taltetro.app.ui.profile

import android.content.Context

import com.taltetro.app.core.L10n

class ProfileLanguageSelect(
    private val context: Context,
    private val id: String,
) : () -> Unit {
    override fun invoke() {
        L10n.setLang(context, id)
    }
}
