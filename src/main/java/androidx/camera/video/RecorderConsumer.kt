/*
 * A Consumer whose accept runs one of several actions, picked by classId, on the stored target
 * with the accepted value. Each branch casts target and t to the types that case expects, so a
 * mismatched pairing throws ClassCastException when accept runs, not at construction. Two branches
 * hold the logic here: one turns a transformation update into a rotation for each mapped surface
 * edge and posts it to the main thread, and one decides whether a surface handed back to an
 * encoder session closes the session or is simply released. The other branches hand the value to
 * an existing setter, completer, listener or static handler.
 */
package androidx.camera.video

import android.net.Uri
import android.text.Editable
import android.view.View
import androidx.camera.core.AutoValue_SurfaceRequest_Result
import androidx.camera.core.AutoValue_SurfaceRequest_TransformationInfo
import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.impl.utils.TransformUtils
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.util.AutoValue_OutConfig
import androidx.camera.view.`PreviewView$1$$ExternalSyntheticLambda2`
import androidx.compose.runtime.MutableState
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import org.thoughtcrime.securesms.components.settings.models.TextInput
import org.thoughtcrime.securesms.groups.ui.GroupChangeResult
import org.thoughtcrime.securesms.groups.ui.chooseadmin.ChooseNewAdminActivity
import org.thoughtcrime.securesms.payments.backup.PaymentsRecoveryPasteFragment
import org.webrtc.`SurfaceViewRenderer$$ExternalSyntheticLambda0`

 class RecorderConsumer : Consumer<Any?> {
  val classId: Byte
  val target: Any?

  constructor(target: Any?, classId: Byte) {
   this.classId = classId
   this.target = target
  }

  override fun accept(t: Any?) {
    // classId is fixed at construction and selects the branch on every call; any value outside
    // 0..7 falls through to the final branch.
    when(classId.toInt()){
      0-> (target as Recorder).mOutputUri = t as Uri?
      1-> {
          val map = target as Map<*, *>
          val info = t as AutoValue_SurfaceRequest_TransformationInfo
          for (entry in map.entries) {

              // Rotation is the request's rotation minus the output config's own rotation, negated
              // when that config mirrors, then normalized into 0..359. For example, info 90 and
              // config 0 with mirroring gives -90, which becomes 270.
              var rotationDegrees = info.getRotationDegrees - (entry.key as AutoValue_OutConfig).getRotationDegrees
              if ( (entry.key as AutoValue_OutConfig).isMirroring) {
                  rotationDegrees = -rotationDegrees
              }
              val within360 = TransformUtils.within360(rotationDegrees)
              val edge = entry.value as SurfaceEdge
              Threads.runOnMain(`SurfaceViewRenderer$$ExternalSyntheticLambda0`(1.toByte(), within360, -1, edge))
          }
      }
      2->{
          val encoderSession = target as VideoEncoderSession
          val result = t as AutoValue_SurfaceRequest_Result
          Logger.d("VideoEncoderSession",
              "Surface can be closed: " + result.surface)
          // Only the session's current active surface ends the session: it is cleared first, then
          // the ready-to-release future receives the encoder, then the session closes. Any other
          // surface is stale and is just released.
          if (result.surface === encoderSession.mActiveSurface) {
              encoderSession.mActiveSurface = null
              encoderSession.mReadyToReleaseCompleter.set(encoderSession.mVideoEncoder)
              encoderSession.closeInternal()
          } else {
              result.surface.release()
          }
      }
      3-> {
          val listener = target as `PreviewView$1$$ExternalSyntheticLambda2`?
          Logger.d("SurfaceViewImpl", "Safe to release surface.")
          listener?.onSurfaceNotInUse()
      }
      4->{
          (target as CallbackToFutureAdapter.Completer<AutoValue_SurfaceRequest_Result>).set(t as AutoValue_SurfaceRequest_Result?)
      }
      5 -> {
          val state = target as MutableState<Boolean?>
          state.value = (t as PictureInPictureModeChangedInfo).isInPictureInPictureMode
      }
      6 -> {
          TextInput.MultilineViewHolder.onTextChanged(target as TextInput.MultilineModel?, t as Editable?)
      }
      7-> ChooseNewAdminActivity.onAddYourselfResult(target as ChooseNewAdminActivity?, t as GroupChangeResult?)
      else -> PaymentsRecoveryPasteFragment.onTextChanged(target as View?, t as Editable?)
    }
  }


}
