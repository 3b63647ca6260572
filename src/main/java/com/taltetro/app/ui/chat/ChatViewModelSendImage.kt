package com.taltetro.app.ui.chat

import android.content.Context
import android.net.Uri
import com.taltetro.app.core.Media
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.Message
import kotlin.io.readBytes

internal suspend fun ChatViewModel.sendImage(ctx: Context, uri: Uri): Message {
  val jpg = Media.compressImage(ctx, uri)
  // Non-secret chats send the compressed JPEG by path. Otherwise its bytes go into a secret media
  // message under a timestamped name.
  return if (!secretMediaEligible()) {
    IM.createImage(jpg.absolutePath)
  } else {
    val bytes = jpg.readBytes()
    val oi = "simg_" + System.currentTimeMillis() + ".bin"
    buildSecretMediaMessage(bytes, "image", "image/jpeg", oi)
  }
}
