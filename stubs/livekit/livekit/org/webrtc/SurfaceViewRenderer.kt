// Stand-in for LiveKit's WebRTC video classes (livekit.org.webrtc), native code that can't run on the
// JVM: there are no frames, so a renderer is an empty view that draws nothing.
package livekit.org.webrtc

import android.content.Context
import android.view.SurfaceView

/** Something a video track draws its frames into. */
interface VideoSink

/** Produces a video track's frames. */
interface VideoCapturer

/** A camera's capturer, which can switch between the front and the back camera. */
interface CameraVideoCapturer : VideoCapturer {
    fun switchCamera(switchEventsHandler: CameraSwitchHandler?)

    interface CameraSwitchHandler {
        fun onCameraSwitchDone(isFrontCamera: Boolean)
    }
}

/** A view that shows a video track; it stays empty here. */
class SurfaceViewRenderer(context: Context) : SurfaceView(context), VideoSink {
    private var mirror = false

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    /** Frees the view's drawing resources; the stand-in holds none. */
    fun release() {}
}
