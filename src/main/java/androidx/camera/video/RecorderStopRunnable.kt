/*
 * Runnable that defers Recorder.stopInternal, passing the stored record, timestamp, reason and
 * error when run.
 */
package androidx.camera.video

class RecorderStopRunnable(val recorder: Recorder, val record: AutoValue_Recorder_RecordingRecord, val timestampNanos: Long, reason: Int, val error: Throwable?) : Runnable {
    val reason: Byte = reason.toByte()

    override fun run() {
        recorder.stopInternal(record, timestampNanos, reason.toInt(), error)
    }
}
