package com.taltetro.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate().
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Deep links from the launch intent are stashed until the UI is ready to use them.
        com.taltetro.app.core.DeepLinks.stash(com.taltetro.app.core.DeepLinks.parse(intent))
        setContent { com.taltetro.app.TaltetroApp() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls see the newest one.
        setIntent(intent)
        com.taltetro.app.core.DeepLinks.stash(com.taltetro.app.core.DeepLinks.parse(intent))
    }

    override fun onResume() {
        super.onResume()
        // maybeNotify reads this flag to suppress notifications while the activity is visible.
        com.taltetro.app.core.AppState.inForeground = true
        com.taltetro.app.core.Notify.cancelIncomingCall(this) // user is present — dismiss ringing banner
    }

    override fun onPause() {
        super.onPause()
        com.taltetro.app.core.AppState.inForeground = false
    }
}
