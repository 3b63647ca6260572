/*
 * Runs one of ten handlers from a single Consumer, chosen by a byte selector set at construction;
 * accept casts the two captured values and the incoming value to the types that branch expects.
 * Branch 0 records the first audio error on a Recorder and completes a future. Branches 1 to 3
 * release surfaces, and the remaining branches forward to static handlers in other classes. A
 * wrong pairing of selector and values fails with ClassCastException only when accept runs.
 */
package androidx.camera.video

import android.app.Activity
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.text.Editable
import android.view.Surface
import android.widget.Button
import android.widget.TextView
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.OpenGlRenderer
import androidx.camera.core.processing.SurfaceOutputImpl
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.util.GLUtils
import androidx.camera.video.internal.encoder.EncodeException
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.window.layout.adapter.sidecar.SidecarCompat
import java.util.concurrent.atomic.AtomicBoolean
import org.thoughtcrime.securesms.backup.BackupDialog
import org.thoughtcrime.securesms.components.SelectionAwareEmojiEditText
import org.thoughtcrime.securesms.conversation.mutiselect.forward.MultiselectForwardViewModel
import org.thoughtcrime.securesms.payments.create.EditNoteFragment
import org.thoughtcrime.securesms.restore.restorelocalbackup.PassphraseAsYouTypeFormatter
import org.thoughtcrime.securesms.sharing.MultiShareSender
import org.thoughtcrime.securesms.sharing.interstitial.ShareInterstitialActivity
import org.thoughtcrime.securesms.sharing.v2.ShareActivity
import org.thoughtcrime.securesms.util.views.SimpleProgressDialog

// Shared consumer that runs one of several lambda bodies, chosen by the class id.
class `Recorder$$ExternalSyntheticLambda8`(first: Any?, second: Any?, classId: Byte) : Consumer<Any?> {
    /**
     * Any value outside 0 to 8 takes the final else branch.
     */
    @JvmField val `$r8$classId`: Byte = classId
    @JvmField val `f$0`: Any? = first
    @JvmField val `f$1`: Any? = second

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // For example, a selector of 6 forwards a captured Set and an incoming List to the
        // selection handler.
        when (this.`$r8$classId`.toInt()) {
            0 -> {
                val recorder = this.`f$0` as Recorder
                val completer = this.`f$1` as CallbackToFutureAdapter.Completer<Any?>
                // The incoming value must be a Throwable here; anything else throws.
                val error = value as Throwable
                // Only the first audio error is kept, so a second error leaves the state, the
                // cause and the completer untouched.
                if (recorder.mAudioErrorCause == null) {
                    // Encoder failures and all other errors map to different audio states.
                    if (error is EncodeException) {
                        recorder.setAudioState(5)
                    } else {
                        recorder.setAudioState(6)
                    }
                    // Storing the cause is what makes the guard above skip later errors.
                    recorder.mAudioErrorCause = error
                    recorder.updateInProgressStatusEvent(true)
                    // The future completes normally with null rather than with the error.
                    completer.set(null)
                }
            }
            // The Surface is released before the SurfaceTexture it was built from.
            1 -> {
                (this.`f$0` as Surface).release()
                (this.`f$1` as SurfaceTexture).release()
            }
            2 -> {
                val processor = this.`f$0` as DefaultSurfaceProcessor
                val output = this.`f$1` as SurfaceOutputImpl
                // The output is closed even if it is no longer registered with the processor.
                output.close()
                // The lookup gives null when the output was already removed, so on a repeated call
                // the renderer is left alone.
                val surface = processor.mOutputSurfaces.remove(output) as Surface?
                if (surface != null) {
                    val glRenderer: OpenGlRenderer = processor.mGlRenderer
                    // These two checks throw unless the renderer is initialized and the call is on
                    // its GL thread, so this branch must run there.
                    GLUtils.checkInitializedOrThrow(glRenderer.mInitialized as AtomicBoolean, true)
                    GLUtils.checkGlThreadOrThrow(glRenderer.mGlThread as Thread)
                    glRenderer.removeOutputSurfaceInternal(surface, true)
                }
            }
            // This does the same as branch 2, but on a DualSurfaceProcessor.
            3 -> {
                val processor = this.`f$0` as DualSurfaceProcessor
                val output = this.`f$1` as SurfaceOutputImpl
                output.close()
                val surface = processor.mOutputSurfaces.remove(output) as Surface?
                if (surface != null) {
                    val glRenderer: OpenGlRenderer = processor.mGlRenderer
                    GLUtils.checkInitializedOrThrow(glRenderer.mInitialized as AtomicBoolean, true)
                    GLUtils.checkGlThreadOrThrow(glRenderer.mGlThread as Thread)
                    glRenderer.removeOutputSurfaceInternal(surface, true)
                }
            }
            // The incoming value must be a Configuration.
            4 -> SidecarCompat.`$r8$lambda$G1s5FU0FrG9IHsyC5kQFGVG14YY`(this.`f$0` as SidecarCompat, this.`f$1` as Activity, value as Configuration)
            // Branches 5, 7 and 8 all expect the incoming value to be an Editable.
            5 -> BackupDialog.onPassphraseTextChanged(this.`f$0` as PassphraseAsYouTypeFormatter, this.`f$1` as Button, value as Editable)
            6 -> MultiselectForwardViewModel.onSelectionResult(this.`f$0` as MultiselectForwardViewModel, this.`f$1` as Set<*>, value as List<*>)
            7 -> EditNoteFragment.onNoteTextChanged(this.`f$0` as EditNoteFragment, this.`f$1` as TextView, value as Editable)
            8 -> ShareInterstitialActivity.onMessageTextChanged(this.`f$0` as ShareInterstitialActivity, this.`f$1` as SelectionAwareEmojiEditText, value as Editable)
            else -> ShareActivity.onSendMessageResult(this.`f$0` as SimpleProgressDialog.DismissibleDialog, this.`f$1` as ShareActivity, value as MultiShareSender.MultiShareSendResultCollection)
        }
    }
}
