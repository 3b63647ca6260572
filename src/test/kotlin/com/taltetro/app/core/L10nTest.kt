package com.taltetro.app.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class L10nTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val systemLocale = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(systemLocale)

    private fun detected(tag: String): String {
        ctx.getSharedPreferences("taltetro", Context.MODE_PRIVATE).edit().clear().commit()
        Locale.setDefault(Locale.forLanguageTag(tag))
        L10n.init(ctx)
        return L10n.getLang()
    }

    @Test
    fun systemDetectionMapsChineseVariants() {
        assertEquals(L10n.LANG_ZH_HK, detected("zh-TW"))
        assertEquals(L10n.LANG_ZH_HK, detected("zh-Hant"))
        assertEquals(L10n.LANG_ZH, detected("zh-CN"))
        assertEquals(L10n.LANG_EN, detected("fr-FR"))
    }

    @Test
    fun storedChoiceWinsOverSystem() {
        Locale.setDefault(Locale.forLanguageTag("zh-CN"))
        L10n.setLang(ctx, L10n.LANG_EN)
        L10n.init(ctx)
        assertEquals(L10n.LANG_EN, L10n.getLang())
        L10n.setLang(ctx, "xx")
        assertEquals(L10n.LANG_EN, L10n.getLang())
    }
}
