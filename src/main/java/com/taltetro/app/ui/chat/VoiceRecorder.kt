/*
 * Wraps one MediaRecorder session: start records the mic into a cache file, then stop returns that
 * file with elapsed seconds, or cancel deletes it. The recorder field marks a session in progress
 * and is cleared before teardown, so a repeated stop or cancel returns early.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.media.MediaRecorder
import android.os.Build

import java.io.File

/** Records m4a audio via MediaRecorder and returns (path, durationSeconds) on stop. */
internal class VoiceRecorder(private val context: Context) {
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startAt: Long = 0

    fun start() {
        runCatching {
            val out = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
            // API 31 and later use the context constructor; older releases fall back to the
            // deprecated no-argument one.
            val r = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
            try {
                r.setAudioSource(MediaRecorder.AudioSource.MIC)
                r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                r.setOutputFile(out.absolutePath)
                r.prepare()
                r.start()
            } catch (e: Throwable) {
                // Releases the half-configured recorder before rethrowing; the outer runCatching
                // swallows the error and leaves the fields unset.
                r.release()
                throw e
            }
            recorder = r
            file = out
            startAt = System.currentTimeMillis()
        }
    }

    fun stop(): Pair<String, Long>? {
        val r = recorder ?: return null
        recorder = null
        return runCatching {
            try { r.stop() } finally { r.release() }
            // Whole seconds, truncated: 2,900 ms gives 2.
            val dur = ((System.currentTimeMillis() - startAt) / 1000)
            file!!.absolutePath to dur
        }.getOrNull()
    }

    fun cancel() {
        val r = recorder ?: return
        recorder = null
        runCatching { try { r.stop() } finally { r.release() } }
        file?.delete()
        file = null
    }
}
