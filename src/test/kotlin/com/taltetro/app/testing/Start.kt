package com.taltetro.app.testing

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, the host's part only: Robolectric boots the app as Android does (the
 * Application, then MainActivity from its launcher intent, or from the link in `-Dlink=`) with the backend
 * stand-in running, lets it settle, prints the texts on screen and writes target/screenshots/start.png.
 * A first start on the empty stand-in, so nobody is signed in. Left out of `mvn test` (pom.xml).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class Start {
    @get:Rule val app = AppLaunch(signedIn = false, link = System.getProperty("link")?.takeIf { it.isNotBlank() })

    @Test
    fun start() {
        app.compose.waitForIdle()
        app.texts().forEach(::println)
        app.screenshot("start")
        println("screenshot: target/screenshots/start.png")
    }
}
