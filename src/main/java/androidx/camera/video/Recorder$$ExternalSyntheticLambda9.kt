/*
 * Pauses or resumes a captured recording on a captured Recorder, chosen by a byte selector. The
 * resume path first checks that the record is still the one in progress and is not stopping. It
 * then starts the encoders and either sends a Resume event or sets a flag.
 */
package androidx.camera.video

import androidx.camera.video.internal.encoder.EncoderImpl

// Runnable that either pauses or resumes the given recording, chosen by the class id.
class `Recorder$$ExternalSyntheticLambda9`(recorder: Recorder, record: AutoValue_Recorder_RecordingRecord, classId: Byte) : Runnable {
    /**
     * 0 pauses; any other value resumes.
     */
    @JvmField val `$r8$classId`: Byte = classId
    @JvmField val `f$0`: Recorder = recorder
    @JvmField val `f$1`: AutoValue_Recorder_RecordingRecord = record

    override fun run() {
        when (this.`$r8$classId`.toInt()) {
            0 -> this.`f$0`.pauseInternal(this.`f$1`)
            else -> {
                val recorder = this.`f$0`
                val record = this.`f$1`
                // A stale runnable does nothing once another recording is in progress or this one
                // is stopping.
                if (recorder.mInProgressRecording != record || recorder.mInProgressRecordingStopping) {
                    return
                }
                if (recorder.isAudioEnabled()) {
                    recorder.mAudioEncoder.start()
                }
                val videoEncoder: EncoderImpl? = recorder.mVideoEncoder
                // With a video encoder present, the Resume event carries the current recording
                // stats.
                if (videoEncoder != null) {
                    videoEncoder.start()
                    val inProgressRecording = recorder.mInProgressRecording
                    val outputOptions = inProgressRecording.getOutputOptions
                    val inProgressRecordingStats = recorder.getInProgressRecordingStats()
                    inProgressRecording.updateVideoRecordEvent(VideoRecordEvent.Resume(outputOptions, inProgressRecordingStats), true)
                    return
                }
                // With no video encoder, no event is sent here; only this flag is set.
                recorder.mShouldSendResumeEvent = true
            }
        }
    }
}
