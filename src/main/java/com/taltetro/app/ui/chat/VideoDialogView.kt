/*
 * Each call builds a fresh VideoView for the given Context, points it at the file and starts
 * playback at once.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.MediaController
import android.widget.VideoView
import java.io.File

/** 用原生 VideoView 播放本地视频文件（带播放控制条）。 */
internal class VideoDialogView(private val file: File) : (Context) -> VideoView {
    override fun invoke(ctx: Context): VideoView = VideoView(ctx).apply {
        setMediaController(MediaController(ctx))
        setVideoPath(file.absolutePath)
        start()
    }
}
