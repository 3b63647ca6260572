/*
 * A Runnable that carries one int plus a target and, when run, uses classId to pick what to do
 * with that int. The two constructors fill the same fields and differ only in argument order. The
 * first branch holds real state logic: it records a new video source state on a Recorder and
 * reacts only when that state changes. Most other branches pass the int to a callback, listener,
 * controller or static handler. One branch also queues a free encoder input buffer index,
 * depending on the encoder's state. Casting target to the type that case expects throws
 * ClassCastException if the two were paired wrongly.
 */
package androidx.camera.video

import android.os.Looper
import android.os.Process
import androidx.camera.core.`ImageAnalysis$$ExternalSyntheticLambda3`
import androidx.camera.core.Logger
import androidx.camera.core.`MetadataImageReader$1`
import androidx.camera.core.imagecapture.ProcessingRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.compose.animation.core.Animation
import androidx.fragment.app.`Fragment$$ExternalSyntheticBUOutline0`
import androidx.media3.common.audio.AudioFocusRequestCompat
import androidx.media3.common.util.SystemHandlerWrapper
import androidx.media3.common.util.Util
import androidx.media3.common.util.`Util$$ExternalSyntheticLambda3`
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.`ExoPlayerImpl$ComponentListener$$ExternalSyntheticLambda4`
import androidx.media3.exoplayer.ExoPlayerImplInternal
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.session.MediaControllerImplBase
import androidx.media3.session.`MediaControllerImplBase$$ExternalSyntheticLambda104`
import com.android.billingclient.api.zzdz
import com.google.common.base.Preconditions
import ezvcard.util.GeoUri
import java.util.function.IntConsumer
import kotlin.jvm.functions.Function0
import okio.`Path$$ExternalSyntheticBUOutline0`
import org.signal.paging.BufferedPagingController
import org.thoughtcrime.securesms.components.AudioView
import org.thoughtcrime.securesms.components.settings.app.privacy.expire.ExpireTimerSettingsRepository
import org.thoughtcrime.securesms.keyboard.sticker.StickerKeyboardPageFragment
import org.thoughtcrime.securesms.keyboard.sticker.StickerSearchDialogFragment
import org.thoughtcrime.securesms.mediapreview.AnimatedInOutImageButton
import org.thoughtcrime.securesms.net.SignalWebSocketHealthMonitor
import org.thoughtcrime.securesms.vutalk.assistant.AssistantThinkingView

 class RecorderIntRunnable : Runnable {
  /**
   * The single int each branch consumes, such as a source state, thread priority, buffer size,
   * buffer index, sequence number or page position.
   */
  val value: Int
  val classId: Byte
  val target: Any?

  constructor(value: Int, target: Any?, b: Byte) {
    classId = b
    this.value = value
    this.target = target
  }

  /**
   * Same result as the other constructor, with target and value swapped in the parameter list; the
   * last byte selects the branch.
   */
  constructor(target: Any?, value: Int, b: Byte) {
    this.value = value
    classId = b
    this.target = target
  }

  override fun run() {

    when(classId){
       0.toByte()->{
         val recorder = target as Recorder
         // The old state is read before it is overwritten so a real transition can be told apart
         // from a repeat; a repeat only logs.
         val sourceState = recorder.mSourceState
         recorder.mSourceState = value
         if (sourceState != value) {
           Logger.d("Recorder", "Video source has transitioned to state: " + Animation.`stringValueOf$3`(value))
           // With no active surface, a pending setup task's retry is cancelled once, the task is
           // dropped and a reset is requested. With an active surface, a reset is flagged for the
           // next start and any in-progress recording gets internal error code 4.
           if (value == 3) {
             if (recorder.mActiveSurface == null) {
               val setupVideoTask = recorder.mSetupVideoTask
               if (setupVideoTask != null) {
                 // mIsFailedRetryCanceled makes the cancel happen once, even if this state is
                 // reported again for the same task.
                 if (!setupVideoTask.mIsFailedRetryCanceled) {
                   setupVideoTask.mIsFailedRetryCanceled = true
                   val retryFuture = setupVideoTask.mRetryFuture
                   if (retryFuture != null) {
                     retryFuture.cancel(false)
                     setupVideoTask.mRetryFuture = null
                   }
                 }
                 recorder.mSetupVideoTask = null
               }
               recorder.requestReset(false)
             } else {
               recorder.mNeedsResetBeforeNextStart = true
               val inProgressRecording = recorder.mInProgressRecording
               if (inProgressRecording != null) {
                 recorder.onInProgressRecordingInternalError(inProgressRecording, 4, null)
               }
             }
           } else if (value == 2) {
             val sourceNonStreamingTimeout = recorder.mSourceNonStreamingTimeout
             // The encoder is told its source stopped only if the timeout existed and
             // cancel(false) succeeded, which Future.cancel reports as false when the task already
             // ran or was cancelled.
             if (sourceNonStreamingTimeout != null && sourceNonStreamingTimeout.cancel(false)) {
               val videoEncoder = recorder.mVideoEncoder
               if (videoEncoder != null) {
                 Recorder.notifyEncoderSourceStopped(videoEncoder)
               }
             }
           }
         } else {
           Logger.d("Recorder", "Video source transitions to the same state: " + Animation.`stringValueOf$3`(value))
         }
       }
        1.toByte()-> (target as CameraCaptureCallback).onCaptureCancelled(value)
        2.toByte()->{
          val r = target as Runnable
          // Changes the priority of the thread executing this runnable, then runs the wrapped task
          // on it; the priority stays changed afterward.
          Process.setThreadPriority(value)
          r.run()
        }
        3.toByte()->{
          val imageReader = (target as `MetadataImageReader$1`).`this$0` as GeoUri.Builder
          // With no current request, the progress value is dropped.
          val request = imageReader.coordA as ProcessingRequest?
          request?.onCaptureProcessProgressed(value)
        }
        4.toByte()-> {
          val stream = target as BufferedAudioStream
          val oldValue = stream.mBufferSize
          if (oldValue != value) {
              // Integer division rounds the size down to whole frames: 1001 with 4 bytes per frame
              // becomes 1000. A frame size of zero would throw ArithmeticException.
              stream.mBufferSize =
                  value / stream.mBytesPerFrame * stream.mBytesPerFrame
              Logger.d("BufferedAudioStream",
                  "Update buffer size from $oldValue to ${stream.mBufferSize}"
              )
          }
       }
        5.toByte()-> {
          val callback = target as EncoderImpl.MediaCodecCallback
          val impl = callback.`this$0`
          // After the codec is reset, a late buffer index is logged and discarded.
          if (callback.mStopped) {
              Logger.w(impl.mTag, "Receives input frame after codec is reset.")
              return
          }
          // In state ordinals 1 through 6, the index joins the free queue and is matched against
          // waiting acquisitions. In 0, 7 and 8 it is ignored. Any other ordinal goes to the error
          // helper with an unknown-state message.
          when (`ImageAnalysis$$ExternalSyntheticLambda3`.ordinal(impl.mState)) {
              0, 7, 8 -> {}
              1, 2, 3, 4, 5, 6 -> {
                  impl.mFreeInputBufferIndexQueue.offer(value)
                  impl.matchAcquisitionsAndFreeBufferIndexes()
              }
              else -> `Path$$ExternalSyntheticBUOutline0`.m("Unknown state: " + Animation.`stringValueOf$5`(impl.mState))
          }

        }
        6.toByte()-> (target as IntConsumer).accept(value)
       7.toByte()->(target as AudioFocusRequestCompat.OnAudioFocusChangeListenerHandlerCompat)
           .listener.onAudioFocusChange(value)
        8.toByte()->{
          val eventFlags = (target as ExoPlayerImplInternal).analyticsCollector
          // One event time serves both as the send key and inside the event payload, so both carry
          // the same timestamp.
          val eventTime = eventFlags.generateCurrentPlayerMediaPeriodEventTime()
          eventFlags.sendEvent(
              eventTime,
              1034,
              `Fragment$$ExternalSyntheticBUOutline0`(
                  eventTime,
                  value,
                  26.toByte()
              )
          )
        }
        9.toByte()->{
          val componentListener =
              (target as zzdz).zzb as AudioRendererEventListener
          val deviceDebugInfo = Util.DEVICE_DEBUG_INFO
          val audioSessionIdState = (componentListener as ExoPlayerImpl.ComponentListener).`this$0`.audioSessionIdState
          val sessionIdEvent = `ExoPlayerImpl$ComponentListener$$ExternalSyntheticLambda4`(value)
          // checkState throws IllegalStateException unless the current thread's looper is the one
          // behind this state's handler. The size counter is raised before the background task is
          // queued.
          Preconditions.checkState(Looper.myLooper() === (audioSessionIdState.values as SystemHandlerWrapper).handler.looper)
          audioSessionIdState.size++
          audioSessionIdState.runInBackground(`Util$$ExternalSyntheticLambda3`(audioSessionIdState, sessionIdEvent, 11.toByte()))
          val layoutNodes = audioSessionIdState.layoutNodes as Int?
          audioSessionIdState.updateStateInForeground(value)

        }
       10.toByte()->{
         val ctrl = target as MediaControllerImplBase
         val br_ct = ctrl.pendingMaskingSequencedFutureNumbers
         // The finished sequence number leaves both the pending set and the progress-listener map.
         // For a connected session whose interface version is below 5, a fallback update is posted
         // 500 ms later, once nothing is pending.
         br_ct.remove(value)
         ctrl.pendingCustomActionProgressListeners.delete(value)

         val lt = ctrl.connectedToken

         if (lt != null && lt.impl.interfaceVersion < 5) {
           if (br_ct.isEmpty()) {
             ctrl.fallbackPlaybackInfoUpdateHandler.postDelayed(
                 `MediaControllerImplBase$$ExternalSyntheticLambda104`(ctrl, 1.toByte()),
                 500L
             )
           }
         }
       }
       11.toByte()->{
         val controller = target as BufferedPagingController
         // The index is stored before the active controller is asked to load around it, so the
         // controller's request and lastRequestedIndex agree.
         controller.lastRequestedIndex = value
         controller.activeController.onDataNeededAroundIndex(value)
       }
       12.toByte()-> AudioView.updateProgress(target as AudioView?, value)
       13.toByte()-> ExpireTimerSettingsRepository.invokeCallback(value,
           target as Function0<Unit>
       )
       14.toByte()-> StickerKeyboardPageFragment.onPageSelected(target as StickerKeyboardPageFragment?, value)
       15.toByte()-> StickerSearchDialogFragment.onPageSelected(target as StickerSearchDialogFragment?, value)
       16.toByte()-> AnimatedInOutImageButton.applyVisibility(target as
       AnimatedInOutImageButton?, value)
       17.toByte()-> SignalWebSocketHealthMonitor.handleState(value,target as SignalWebSocketHealthMonitor)
      else -> AssistantThinkingView.updateState(value, target as AssistantThinkingView)
    }

  }
}
