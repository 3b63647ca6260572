/*
 * A single Runnable class whose run() branches on the byte stored at construction, so one type
 * serves many small tasks across camera, Compose UI and app code. A caller picks the task by
 * passing an id to a constructor. Because the id never changes, every run() call on an instance
 * does the same work. Most ids forward to a static method on another class. Id 0 logs a timeout
 * message, id 5 walks the live Compose views to refresh their layout-bounds state, and a few only
 * read a static field.
 */
package androidx.camera.video

import android.os.Build

import androidx.camera.core.Logger
import androidx.camera.core.imagecapture.AutoValue_TakePictureRequest
import androidx.collection.MutableObjectList
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.`AndroidComposeView$$ExternalSyntheticLambda2`
import androidx.compose.ui.platform.getIsShowingLayoutBounds

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver

import org.signal.core.util.MemoryTracker
import org.signal.imageeditor.core.model.EditorModel
import org.signal.mediasend.screens.capture.CameraXFragment
import org.thoughtcrime.securesms.backup.v2.ArchiveRestoreProgress
import org.thoughtcrime.securesms.backup.v2.processor.AccountDataArchiveProcessor
import org.thoughtcrime.securesms.components.settings.app.internal.InternalSettingsRepository
import org.thoughtcrime.securesms.components.settings.app.storage.ManageStorageSettingsViewModel
import org.thoughtcrime.securesms.components.settings.app.subscription.InAppPaymentsRepository
import org.thoughtcrime.securesms.components.webrtc.v2.VutalkCallBar
import org.thoughtcrime.securesms.components.webrtc.v2.WebRtcCallActivity
import org.thoughtcrime.securesms.main.MainToolbarRepository
import org.thoughtcrime.securesms.mediakeyboard.SignalStickerKeyboardRepository
import org.thoughtcrime.securesms.notifications.profiles.NotificationProfiles
import org.thoughtcrime.securesms.officialaccount.OfficialChannel
import org.thoughtcrime.securesms.preferences.BackupsPreferenceFragment
import org.thoughtcrime.securesms.reactions.edit.EditReactionsViewModel
import org.thoughtcrime.securesms.stories.GroupStoryEducationSheet
import org.thoughtcrime.securesms.stories.settings.story.StoriesPrivacySettingsRepository
import org.thoughtcrime.securesms.vutalk.backup.VutalkBackupPlan
import org.thoughtcrime.securesms.vutalk.calls.CallDurations
import org.thoughtcrime.securesms.vutalk.push.VutalkPushHealth

class `Recorder$$ExternalSyntheticLambda19` /* synthetic */ : Runnable {
    @JvmField
    val `$r8$classId`: Byte

    /**
     * Always yields id 2, whatever request and value are passed, so run() on such an instance
     * returns at once.
     */
    constructor(request: AutoValue_TakePictureRequest, value: Int) {
        `$r8$classId` = 2
    }

    /**
     * Takes the id directly. Values 0 through 28 pick a numbered branch, and any other byte,
     * negatives included, reaches the last branch.
     */
    constructor(classId: Byte) {
        `$r8$classId` = classId
    }

    /**
     * Only classId is stored, so the branch chosen depends on classId alone, not on first or
     * second.
     */
    constructor(first: Any?, second: Any?, classId: Byte) {
        `$r8$classId` = classId
    }

    private fun `run$androidx$camera$core$imagecapture$TakePictureRequest$$ExternalSyntheticLambda1`() {}

    private fun `run$androidx$camera$core$imagecapture$TakePictureRequest$$ExternalSyntheticLambda2`() {}

    private fun `run$androidx$camera$core$impl$CameraPresenceProvider$$ExternalSyntheticLambda4`() {}

    private fun `run$androidx$camera$core$processing$DefaultSurfaceProcessor$$ExternalSyntheticLambda4`() {}

    public override fun run() {
        // Widening the Byte to Int keeps its sign, so a byte such as -1 matches no listed case and
        // goes to the final branch.
        when (this.`$r8$classId`.toInt()) {
            0 -> {
                // Only a debug-level log line is written; nothing is retried or signalled to the
                // caller.
                Logger.d("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms")
                return
            }
            1, 2, 3, 4 -> {
                return
            }
            5 -> {
                val composeViews: MutableObjectList<AndroidComposeView> = AndroidComposeView.composeViews
                // Holds the monitor of the shared composeViews list for the whole pass, so code
                // that also synchronizes on it cannot add or remove views mid-iteration.
                synchronized(composeViews) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // The SDK check chooses between re-reading the flag here and posting a task to
                    // every view unconditionally.
                    if (sdkInt < 30) {
                        // Below API 30 the layout-bounds flag is refreshed on each view directly
                        composeViews.forEach { view ->
                            val showLayoutBounds = view.showLayoutBounds
                            val systemPropertiesClass = AndroidComposeView.systemPropertiesClass
                            // The prior value stays in showLayoutBounds while the view gets the
                            // freshly read one, so the next line can detect a change.
                            view.showLayoutBounds = getIsShowingLayoutBounds()
                            // A task is posted only on a change: a view going from false to true
                            // gets one, while a view that stays true gets none.
                            if (showLayoutBounds != view.showLayoutBounds) {
                                // post queues the task on the view's message queue, so it runs
                                // later on the view's thread rather than inside this loop.
                                view.post(`AndroidComposeView$$ExternalSyntheticLambda2`(view, 2.toByte()))
                            }
                        }
                    } else {
                        // From API 30 on, no comparison is made here: every view gets a task, and
                        // an empty list posts nothing.
                        composeViews.forEach { view ->
                            view.post(`AndroidComposeView$$ExternalSyntheticLambda2`(view, 3.toByte()))
                        }
                    }
                }
                return
            }
            6 -> {
                // The value is read and discarded; the only effect is that the class is loaded and
                // initialized if it has not been yet.
                val clinit = AlarmManagerSchedulerBroadcastReceiver.`$r8$clinit`
                return
            }
            7 -> {
                // Each run makes exactly one poll call; any repeated sampling comes from how often
                // this Runnable is invoked.
                MemoryTracker.poll()
                return
            }
            8 -> {
                // Same pattern as id 6: touching the static field only forces EditorModel to
                // initialize.
                val nullRunnable = EditorModel.NULL_RUNNABLE
                return
            }
            9 -> {
                val clinit = CameraXFragment.`$r8$clinit`
                return
            }
            10 -> {
                // From here on, each id forwards to one static method with no arguments, so the
                // work, and any exception thrown back to run()'s caller, belong to that method.
                ArchiveRestoreProgress.`$r8$lambda$NOMJdAkEAq8WdJE5wAiCXJyODVQ`()
                return
            }
            11 -> {
                ArchiveRestoreProgress.`$r8$lambda$q7P_bobufy3Gj5hTxRolKmMb1iA`()
                return
            }
            12 -> {
                AccountDataArchiveProcessor.`$r8$lambda$bPqDYyaxZR_jSq5xqf8Mkp1nL04`()
                return
            }
            13 -> {
                InternalSettingsRepository.`$r8$lambda$HUPu30x8HDi7pJh2GXzj_2er_qA`()
                return
            }
            14 -> {
                ManageStorageSettingsViewModel.`$r8$lambda$iwsDckRoXAuv6eBppAFmrJz1cvE`()
                return
            }
            15 -> {
                InAppPaymentsRepository.`$r8$lambda$63gtSCbQswfjwTXJEGONZLrCbso`()
                return
            }
            16 -> {
                VutalkCallBar.`$r8$lambda$Qs2n3FAEJsvrRtteBsXtNDJQ7VI`()
                return
            }
            17 -> {
                VutalkCallBar.`$r8$lambda$GcRC52Vy5xfr7tRsTZxTTos6U0M`()
                return
            }
            18 -> {
                WebRtcCallActivity.`$r8$lambda$jIpRONxfovLlbGYbHpyr7A6KIhA`()
                return
            }
            19 -> {
                MainToolbarRepository.`$r8$lambda$_AQmhRZrwwAsdYOhhVYu3qHw9eg`()
                return
            }
            20 -> {
                SignalStickerKeyboardRepository.`$r8$lambda$bLFCC6qQGhhdBTGVFvtoPMXw2sQ`()
                return
            }
            21 -> {
                NotificationProfiles.`$r8$lambda$klTxrnuGQVoiaFo49Ls1Wj5PsfA`()
                return
            }
            22 -> {
                OfficialChannel.`$r8$lambda$Hr1sd5MHR_n73m_csn829_rin6Q`()
                return
            }
            23 -> {
                BackupsPreferenceFragment.`$r8$lambda$5eIjyLczeIU2vtpZjC0bcQJmsHA`()
                return
            }
            24 -> {
                EditReactionsViewModel.`$r8$lambda$8Ga26YGQsANiRCxWJO1VgvHYHrw`()
                return
            }
            25 -> {
                GroupStoryEducationSheet.`$r8$lambda$ZD8H_pFsa1fBH9QfHaYRfTCUsg4`()
                return
            }
            26 -> {
                StoriesPrivacySettingsRepository.`$r8$lambda$cGqsWUvB_bfVtvinX8WRuqYmYbM`()
                return
            }
            27 -> {
                VutalkBackupPlan.`$r8$lambda$cJ43PAZSUI3OJyUO2Qibk8TCZ8s`()
                return
            }
            28 -> {
                CallDurations.`$r8$lambda$j2HYNgPODhZsOlT_7VZtV8krGWU`()
                return
            }
            else -> {
                // Reached by id 29 and by every unlisted value, negative bytes included, so an
                // unexpected id still calls this method rather than doing nothing.
                VutalkPushHealth.`$r8$lambda$hk1cw455e_uJN6MOw0PnRjjiIGA`()
                return
            }
        }
    }
}
