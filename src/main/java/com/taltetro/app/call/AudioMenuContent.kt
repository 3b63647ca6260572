/*
 * Builds the entries of an audio-routing dropdown menu as a composable body that runs inside the
 * menu's ColumnScope. On API 31 and later it asks AudioManager for the available communication
 * devices and emits one item per device; when the list is empty, or the query throws, it emits a
 * single item whose click handler is a remembered dismiss action. Below API 31 it emits three
 * fixed items instead. The menu-open flag, the chosen device and the speaker flag are
 * MutableStates owned by the caller and are passed into each click handler.
 */
package com.taltetro.app.call

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import kotlin.jvm.internal.Lambda

/**
 * Holds the caller's states and acts as a three-argument lambda (scope, composer, flags), so it
 * can be passed where menu content is expected.
 */
internal class AudioMenuContent(
    private val context: Context,
    private val audioMenuOpen: MutableState<Boolean>,
    private val audioDevice: MutableState<AudioDeviceInfo?>,
    private val speakerOn: MutableState<Boolean>,
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(dropdownMenu: ColumnScope, composer: Composer, i: Int) {
        var i = i
        // If the bits masked by 14 are unset, the composer decides whether the scope changed and
        // merges 4 (changed) or 2 (unchanged) into i, so the skip test below works on a settled
        // value.
        if ((i and 14) == 0) {
            i = i or (if (composer.changed(dropdownMenu)) 4 else 2)
        }
        // Skipping needs both the masked flags to equal 18 and the composer to allow it; for
        // example i = 18 gives 18 and 91 = 18, so it can skip, while i = 2 gives 2, so every item
        // is emitted again.
        if (((i and 91) == 18) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-994491052, i, -1, "com.taltetro.app.call.CallOverlay.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CallOverlay.kt:499)")
            }
            val audioManager = context.getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager
            // availableCommunicationDevices is only present from API 31, so older releases take
            // the fixed-item branch.
            if (Build.VERSION.SDK_INT >= 31) {
                composer.startReplaceGroup(1309186509)
                // Any exception from the query becomes an empty list, which leads to the single
                // fallback item rather than a crash.
                val devices = runCatching {
                    audioManager.availableCommunicationDevices
                }.getOrDefault(emptyList())
                // Each startReplaceGroup here has a matching endReplaceGroup, so the groups stay
                // balanced whichever branch runs.
                composer.startReplaceGroup(-1897426705)
                if (devices.isEmpty()) {
                    val function = `ComposableSingletons$CallOverlayKt`.INSTANCE.`getLambda_6$app_fullRelease`()
                    composer.startReplaceGroup(-1897422183)
                    // The dismiss callback is remembered so it is created only once per composition slot
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        onDismiss = AudioMenuDismiss(audioMenuOpen)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceGroup()
                    @Suppress("UNCHECKED_CAST")
                    DropdownMenuItem(function, onDismiss as Function0<Unit>, null, null, null, false, null, null, null, composer, 54, 508)
                }
                composer.endReplaceGroup()
                // One item per reported device, in the order AudioManager returns them; both the
                // label content and the click handler get that device and the shared chosen-device
                // state.
                for (device in devices) {
                    @Suppress("UNCHECKED_CAST")
                    val lambda = rememberComposableLambda(994865474, true, AudioDeviceItemContent(device, audioDevice), composer, 54) as Function2<Composer, Int, Unit>
                    DropdownMenuItem(
                        lambda,
                        AudioDeviceSelect(device, audioMenuOpen, audioDevice, speakerOn),
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        508
                    )
                }
                composer.endReplaceGroup()
            } else {
                // The three fixed items always appear in this order, and none of their actions
                // receives the chosen-device state.
                composer.startReplaceGroup(1310230217)
                DropdownMenuItem(
                    `ComposableSingletons$CallOverlayKt`.INSTANCE.`getLambda_7$app_fullRelease`(),
                    AudioRouteAction3(context, audioMenuOpen, speakerOn),
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    6,
                    508
                )
                DropdownMenuItem(
                    `ComposableSingletons$CallOverlayKt`.INSTANCE.`getLambda_8$app_fullRelease`(),
                    AudioRouteAction4(context, audioMenuOpen, speakerOn),
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    6,
                    508
                )
                DropdownMenuItem(
                    `ComposableSingletons$CallOverlayKt`.INSTANCE.`getLambda_9$app_fullRelease`(),
                    AudioRouteAction5(context, audioMenuOpen, speakerOn),
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    6,
                    508
                )
                composer.endReplaceGroup()
            }
            // Ends the trace section only if tracing is active, mirroring the conditional start
            // above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
