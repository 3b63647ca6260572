package com.taltetro.app.ui.chat

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.taltetro.app.core.Media
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.Message
import kotlin.io.readBytes
import kotlin.text.substringAfterLast
import org.json.JSONObject

internal suspend fun ChatViewModel.sendFile(ctx: Context, uri: Uri): Message {
  val (temp, name) = Media.copyFileWithName(ctx, uri)
  // Non-secret chats send the copied temp file by path. Otherwise its bytes go into a secret media
  // message.
  return if (!secretMediaEligible()) {
    IM.createFile(temp.absolutePath, name)
  } else {
    // A missing or unknown extension falls back to application/octet-stream. For example, "README"
    // yields an empty extension.
    val mime = MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
        ?: "application/octet-stream"
    val bytes = temp.readBytes()
    val oi = "sfile_" + System.currentTimeMillis() + ".bin"
    val meta = JSONObject()
        .put("fileName", name)
        .put("size", temp.length())
    buildSecretMediaMessage(bytes, "file", mime, oi, meta)
  }
}
