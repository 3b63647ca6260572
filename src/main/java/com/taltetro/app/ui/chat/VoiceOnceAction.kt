/*
 * Returns a click handler that sends the media chosen in the picker as a view-once message,
 * passing sec through to vm.sendViewOnce. It reads the pending URI and clears it, then closes the
 * picker, all before any I/O, so a second click finds no URI and does nothing. A coroutine then
 * branches on the MIME type. Any failure, such as an unreadable stream or an oversized video, is
 * caught and reported as a toast.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * VoiceOnceAction —— ChatScreen 阅后即焚（view once）发送按钮 lambda。
 * 关闭选择面板后从 URI 读取媒体，图片 compress + sendViewOnce；视频直读（≤ 80MB）。
 */
internal fun voiceOnceAction(
    scope: CoroutineScope,
    voPendingUri: MutableState<Uri?>,
    voPickerOpen: MutableState<Boolean>,
    context: Context,
    vm: ChatViewModel,
    sec: Long,
): () -> Unit = {
    val uri = voPendingUri.value
    voPickerOpen.value = false
    voPendingUri.value = null
    if (uri != null) {
        scope.launch {
            try {
                val cr = context.contentResolver
                val mime = cr.getType(uri).orEmpty()
                // Only MIME types starting with "video" take the raw path. Any other type,
                // including an unknown one that orEmpty turns into "", is treated as an image and
                // compressed.
                if (mime.startsWith("video")) {
                    val vbytes = cr.openInputStream(uri)!!.use { it.readBytes() }
                    // The whole file is read into memory before this check runs. The limit is 80 *
                    // 1024 * 1024 = 83,886,080 bytes. When the check fails, require throws
                    // IllegalArgumentException, and the catch below shows its message.
                    require(vbytes.size <= 80 * 1024 * 1024) {
                        L10n.tr("视频不能超过 80MB", "Video must be under 80MB")
                    }
                    // The file name always ends in .mp4, even when the actual video MIME type
                    // differs.
                    vm.sendViewOnce(vbytes, mime, "viewonce_${System.currentTimeMillis()}.mp4", "video", sec)
                } else {
                    val outFile = Media.compressImage(context, uri)
                    val bytes = outFile.readBytes()
                    // The compressed output is always sent with the label image/jpeg and a .jpg
                    // name, whatever the source image format.
                    vm.sendViewOnce(bytes, "image/jpeg", "viewonce_${System.currentTimeMillis()}.jpg", "image", sec)
                }
            } catch (e: Throwable) {
                Toast.makeText(context, L10n.t("burnSendFail") + ": ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
