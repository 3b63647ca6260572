package com.taltetro.app.call

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build

/** Plays the device ringtone, looping, while an incoming call rings. */
object Ringer {
    private var ringtone: Ringtone? = null

    fun start(context: Context) {
        stop()
        // A device without a ringtone or audio service stays silent instead of failing the call.
        ringtone = runCatching {
            RingtoneManager.getRingtone(context.applicationContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                ?.also {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.isLooping = true
                    it.play()
                }
        }.getOrNull()
    }

    fun stop() {
        runCatching { ringtone?.stop() }
        ringtone = null
    }
}
