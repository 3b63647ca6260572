/*
 * A Runnable holding a target, two object arguments and a boolean, which classId routes to one
 * action when run. The two general constructors take the id byte and differ only in parameter
 * order. The two typed constructors fix the id: 1 for an encoder error and 7 for a group ring.
 * Case 0 swaps in a new surface request on a Recorder and reconfigures it. The other cases unpack
 * the fields into a single call, adding a few ordering steps for the player and session cases.
 */
package androidx.camera.video

import android.content.Context
import android.os.Bundle
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.Timebase
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.audio.`AudioTrackAudioOutputProvider$$ExternalSyntheticLambda0`
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaNotificationManager
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionImpl
import androidx.media3.session.SessionCommand
import org.signal.ringrtc.CallId
import org.thoughtcrime.securesms.groups.GroupId
import org.thoughtcrime.securesms.recipients.Recipient
import org.thoughtcrime.securesms.recipients.RecipientId
import org.thoughtcrime.securesms.service.webrtc.SignalCallManager
import org.thoughtcrime.securesms.verify.VerifyDisplayScreenViewModel
import org.thoughtcrime.securesms.vutalk.calls.VutalkGroupCallRing

class RecorderObjectRunnable : Runnable {
  val target: Any?
  val arg1: Any?
  val arg2: Any?
  val flag: Boolean
  val classId: Byte


  constructor(
      target: Any?,arg1:Any?, arg2:Any?, flag:Boolean, b: Byte
  ) {
    this.classId = b
    this.target = target
    this.arg1 = arg1
    this.arg2 = arg2
    this.flag = flag
  }
  constructor(  target: Any?,flag:Boolean,arg1:Any?, arg2:Any?, b: Byte
  ) {
    this.classId = b
    this.target = target
    this.flag = flag
    this.arg1 = arg1
    this.arg2 = arg2
  }

  /**
   * errorType is folded into a boolean, so 0 stays 0 and any other value, for example 2, reaches
   * notifyError as 1.
   */
  constructor(encoderImpl: EncoderImpl, errorType: Int, str: String?, th: Throwable?) {
    classId = 1
    target = encoderImpl
    flag = errorType != 0
    arg1 = str
    arg2 = th
  }

  /**
   * Id 7 has no explicit case, so this constructor always lands in the else branch.
   */
  constructor(target: GroupId.V2, value: String?, flag: Boolean, value1: String?) {
    classId = 7
    this.target = target
    arg1 = value
    this.flag = flag
    arg2 = value1
  }

  override fun run() {
    when(classId.toInt()){
      0 -> {
        val recorder = target as Recorder
          val sR = arg1 as SurfaceRequest
          val ti = arg2 as Timebase
          val  fl00= flag
           val surfaceRequest = recorder.mLatestSurfaceRequest
           // A previous request still waiting for a surface is told none will come before it is
           // replaced, so its requester is not left pending.
           if (surfaceRequest != null && !surfaceRequest.mSurfaceFuture.delegate.isDone()) {
             recorder.mLatestSurfaceRequest!!.willNotProvideSurface()
           }
           recorder.mHasGlProcessing = fl00
           recorder.mLatestSurfaceRequest = sR
           recorder.mVideoSourceTimebase = ti
           recorder.configureInternal(sR,recorder.mVideoSourceTimebase, true)

      }
      1 -> (target as EncoderImpl).notifyError(arg2 as Throwable?, if (flag) 1 else 0, arg1 as String?)
            2-> {
          val context = target as Context
          val player = arg1 as ExoPlayerImpl
          val playerId = arg2 as PlayerId
          val listener =
              MediaMetricsListener.create(context)
          // If create returns null, only a warning is logged. Otherwise flag decides whether the
          // listener joins the analytics collector, and the log session id is set in either case,
          // under a lock on playerId.
          if (listener == null) {
            Log.w("ExoPlayerImpl", "MediaMetricsService unavailable.")
          } else {
            if (flag) {  player.analyticsCollector.listeners.add(listener) }
            val logSessionId = listener.logSessionId
            synchronized(playerId) {
              playerId.logSessionIdApi31.setLogSessionId(logSessionId)
            }

          }
        }

        3 -> (target as MediaNotificationManager)
          .updateNotificationInternal(arg1 as MediaSession, arg2 as MediaNotification, flag)

        4->{

          val self:MediaSessionImpl = target as MediaSessionImpl
          val flag00 =flag
          val arg00  = arg1 as MediaSession.ControllerInfo
          val arg01 = arg2 as Runnable
          // The dismissal command is dispatched to the controller before arg2 runs, and the
          // controller's command queue is flushed last.
          if (flag00) {
            val command =
                SessionCommand("androidx.media3.session.NOTIFICATION_DISMISSED_EVENT_KEY",
                Bundle.EMPTY)
            self.dispatchRemoteControllerTask(
                arg00,
                 `AudioTrackAudioOutputProvider$$ExternalSyntheticLambda0`(
                 command
               )
            )
          }
          arg01.run()
          self.sessionStub.connectedControllersManager.flushCommandQueue(arg00)
        }
        5-> SignalCallManager.handleCallEvent(target as CallId?,arg1 as String?,arg2 as Recipient?,flag)
        6-> VerifyDisplayScreenViewModel.updateVerifiedStatus(target as VerifyDisplayScreenViewModel?,flag,arg1 as RecipientId?,arg2 as Context?)
        else -> VutalkGroupCallRing.sendGroupRing(target as GroupId.V2?,arg1 as String?,flag,arg2 as String?)
    }
  }

}
