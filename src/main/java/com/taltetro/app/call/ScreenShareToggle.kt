package com.taltetro.app.call

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

/**
 * Click handler that delegates to toggleScreenShare, passing the activity launcher and the sharing
 * state it needs.
 */
internal class ScreenShareToggle(
    private val room: Room,
    private val scope: CoroutineScope,
    private val context: Context,
    private val screenShareLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val sharing: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        toggleScreenShare(room, scope, context, screenShareLauncher, sharing)
    }
}
