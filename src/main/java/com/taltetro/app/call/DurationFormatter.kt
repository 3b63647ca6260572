package com.taltetro.app.call

import kotlin.jvm.internal.Lambda

internal object DurationFormatter : Lambda<String>(1), Function1<Int, String> {
    /**
     * Formats seconds as "MM:SS" with minutes uncapped. For example, 125 gives "02:05" and 3725
     * gives "62:05".
     */
    override fun invoke(totalSeconds: Int): String {
        val seconds = totalSeconds % 60
        val format = "%02d:%02d".format(totalSeconds / 60, seconds)
        return format
    }
}
