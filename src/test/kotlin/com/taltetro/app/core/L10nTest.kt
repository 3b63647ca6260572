/*
 * Checks L10n's language choice: system locales map to one of three languages, and a stored choice
 * beats the system. An unknown code leaves the language unchanged. It also checks that every key
 * the app's sources ask for is in all three tables, which are read by reflection. The default
 * locale is put back after each test.
 */
package com.taltetro.app.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class L10nTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    /**
     * Captured when the test instance is created, before any test changes it.
     */
    private val systemLocale = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(systemLocale)

    private fun detected(tag: String): String {
        // Clears any stored choice so init has to detect from the locale; commit writes at once.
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
        // A language other than Chinese falls back to English.
        assertEquals(L10n.LANG_EN, detected("fr-FR"))
    }

    @Test
    fun storedChoiceWinsOverSystem() {
        Locale.setDefault(Locale.forLanguageTag("zh-CN"))
        L10n.setLang(ctx, L10n.LANG_EN)
        L10n.init(ctx)
        assertEquals(L10n.LANG_EN, L10n.getLang())
        // An unsupported code leaves the current language in place.
        L10n.setLang(ctx, "xx")
        assertEquals(L10n.LANG_EN, L10n.getLang())
    }

    @Test
    fun everyKeyTheCodeAsksForIsInAllThreeTables() {
        // Reads the sources relative to the working directory and takes literal keys from L10n.t
        // and L10n.get calls. Keys built at run time are not found, and cancel is added by hand.
        val asked = File("src/main/java/com/taltetro/app").walk().filter { it.extension == "kt" }
            .flatMap { Regex("""L10n\.(?:t|get)\("([^"]+)"""").findAll(it.readText()).map { m -> m.groupValues[1] } }
            .toSortedSet() + "cancel"
        // Fails when the walk finds few or no files, so an empty scan cannot pass.
        assertTrue(asked.size > 50)
        for (table in listOf("EN", "ZH", "ZH_HK")) {
            val field = L10n::class.java.getDeclaredField(table).apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST") val keys = (field.get(L10n) as Map<String, String>).keys
            // The table name is the failure message, and the list names the missing keys.
            assertEquals(table, emptyList<String>(), asked.filter { it !in keys })
        }
    }
}
