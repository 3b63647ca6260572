/*
 * Checks that TaltetroTheme takes its accent and theme mode from the "taltetro" SharedPreferences.
 * It also checks that the theme recomposes when EColors.applyAccent changes the accent, and that
 * switching to dark keeps that accent. The content copies the scheme's primary and EColors.bg into
 * local variables on every composition. runOnIdle asserts only after recomposition has settled.
 */
package com.taltetro.app.ui.theme

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ThemeTest {
    @get:Rule val compose = createComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun chosenAccentRecomposesAndOutlivesAThemeModeChange() {
        // commit writes synchronously, so both values are in place before the theme is composed.
        ctx.getSharedPreferences("taltetro", Context.MODE_PRIVATE).edit()
            .putString("accent", "purple").putString("theme_mode", "light").commit()
        var primary = Color.Unspecified
        var screenBg = Color.Unspecified
        compose.setContent { TaltetroTheme { primary = MaterialTheme.colorScheme.primary; screenBg = EColors.bg } }
        // The primary expected for the stored "purple" accent.
        compose.runOnIdle { assertEquals(Color(0xFF7C6CF6), primary) }

        // What the profile's accent picker does: the screens recompose with the new accent ...
        compose.runOnIdle { EColors.applyAccent("green") }
        compose.runOnIdle { assertEquals(Color(0xFF0A5C4F), primary) }
        // ... and switching to dark keeps it, while the screens take the dark colours.
        compose.runOnIdle { ThemeMode.set(ctx, "dark") }
        compose.runOnIdle {
            assertEquals(Color(0xFF0A5C4F), primary)
            assertEquals(Color(0xFF101014), screenBg)
        }
    }
}
