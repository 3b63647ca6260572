// Stand-in for the LiveKit Android SDK's tracks (see stubs/livekit/io/livekit/android/LiveKit.kt): a track
// carries no media here; renderers attached to it stay empty.
package io.livekit.android.room.track

import livekit.org.webrtc.CameraVideoCapturer
import livekit.org.webrtc.VideoCapturer
import livekit.org.webrtc.VideoSink

abstract class Track(val name: String) {
    /** What a track carries, as a participant publishes it. */
    enum class Source { CAMERA, MICROPHONE, SCREEN_SHARE, UNKNOWN }
}

open class AudioTrack(name: String) : Track(name)

open class VideoTrack(name: String) : Track(name) {
    /** A renderer would get this track's frames; there are none. */
    fun addRenderer(renderer: VideoSink) {}

    fun removeRenderer(renderer: VideoSink) {}
}

/** This device's camera or screen, with the capturer that feeds it. */
class LocalVideoTrack(name: String, val capturer: VideoCapturer) : VideoTrack(name)

/** A track as a participant publishes it. */
class TrackPublication(val source: Track.Source, val track: Track?)

/** The stand-in camera: it starts on the front camera and switches between front and back. */
internal class StandInCamera : CameraVideoCapturer {
    private var front = true

    override fun switchCamera(switchEventsHandler: CameraVideoCapturer.CameraSwitchHandler?) {
        front = !front
        switchEventsHandler?.onCameraSwitchDone(front)
    }
}

/** The stand-in screen capturer. */
internal class StandInScreen : VideoCapturer
