package com.taltetro.app.ui.chat

import android.content.Context
import android.net.Uri

import com.taltetro.app.core.Media
import com.taltetro.app.im.IM

import io.openim.android.sdk.models.Message

import org.json.JSONObject

internal suspend fun ChatViewModel.sendVideoMessage(ctx: Context, uri: Uri): Message {
    val f = Media.copyToCache(ctx, uri, "vid")
    val m = Media.videoMeta(ctx, f)
    // When not eligible, the cached file path goes out as an ordinary video message.
    if (!secretMediaEligible()) {
        return IM.createVideo(f.absolutePath, m.mimeSubtype, m.durationSec, m.snapshotPath)
    }
    // Whole file is read into memory; subtype "mp4" yields mime "video/mp4".
    val bytes = f.readBytes()
    return buildSecretMediaMessage(
        bytes,
        "video",
        "video/${m.mimeSubtype}",
        "svid_${System.currentTimeMillis()}.bin",
        JSONObject().put("duration", m.durationSec),
    )
}
