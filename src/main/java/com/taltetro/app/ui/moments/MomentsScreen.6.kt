package com.taltetro.app.ui.moments

import android.net.Uri
import android.widget.Toast
import android.widget.VideoView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import java.io.File

// The video dialog shown for a moment.
// It downloads the video into a local file, showing a progress indicator until it can be played.
@Composable
private fun MomentVideoDialog(url: String, onClose: () -> Unit) {
    val context = LocalContext.current
    // Download to a local file first, then play it from there
    var localFile by remember { mutableStateOf<File?>(null) }
    // Keyed on url, so a new url cancels the running download and starts another. The file stays
    // null, showing the spinner, until the download returns.
    LaunchedEffect(url) {
        try {
            localFile = Media.download(context, secureUrl(url))
        } catch (e: Throwable) {
            Toast.makeText(context, L10n.t("downloadFail") + ": " + e.message, Toast.LENGTH_SHORT).show()
            // On any download failure the dialog closes itself after the toast, so the spinner is
            // not left showing.
            onClose()
        }
    }
    Dialog(onDismissRequest = onClose) {
        // Read into a local val so the null check smart-casts f for the branch below.
        val f = localFile
        if (f == null) {
            Box(Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(28.dp), color = Color.White, strokeWidth = 2.5.dp)
            }
        } else {
            AndroidView(
                factory = { ctx ->
                    VideoView(ctx).apply {
                        setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        setVideoURI(Uri.fromFile(f))
                        // Playback starts only once the player is prepared, then repeats.
                        setOnPreparedListener { mp ->
                            mp.isLooping = true
                            start()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().height(320.dp)
            )
        }
    }
}
