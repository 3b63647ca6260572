/*
 * Plays a local video file in a modal using a platform VideoView with standard media controls.
 */
package com.taltetro.app.ui.moments

import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import java.io.File

/** Classic Android VideoView，用于播放本地视频文件。 */
@Composable
internal fun MomentVideoDialog(videoFile: File, onClose: () -> Unit) {
    Dialog(onDismissRequest = onClose) {
        AndroidView(
            factory = { ctx ->
                VideoView(ctx).apply {
                    setMediaController(MediaController(ctx))
                    setVideoPath(videoFile.absolutePath)
                    // The factory runs when the view is first created, so playback begins as soon
                    // as the dialog opens.
                    start()
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
