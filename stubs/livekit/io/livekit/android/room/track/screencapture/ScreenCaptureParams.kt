// Stand-in for the LiveKit Android SDK's screen-capture parameters (see stubs/livekit/io/livekit/android/LiveKit.kt).
package io.livekit.android.room.track.screencapture

import android.content.Intent

/** The result Intent of the system's screen-capture prompt, which a screen share needs. */
class ScreenCaptureParams(val mediaProjectionPermissionResultData: Intent)
