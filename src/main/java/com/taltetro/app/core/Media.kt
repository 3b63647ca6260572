/*
 * Copies content Uris into the app cache directory, optionally rescaling images to JPEG, reads
 * video duration and a first-frame snapshot, downloads URLs into the cache, and fetches and
 * decrypts encrypted payloads. Every suspend function runs its work on Dispatchers.IO.
 * compressImage starts from a copyToCache copy and may replace it with a JPEG, while the two
 * decrypting helpers both build on downloadAndDecryptSecret, which reads the url, key and iv
 * fields of the env JSON. Most cache names carry the current millisecond time, but download names
 * its file from the URL so that repeated calls reuse it.
 */
package com.taltetro.app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.taltetro.app.data.Net
import com.taltetro.app.im.E2E
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/** 媒体工具：选择文件复制进缓存、图片压缩、视频元信息、截图抽帧、URL 下载、加密文件解密。 */
object Media {

    /** Uri -> 应用缓存文件（上传前需要本地路径）。 */
    suspend fun copyToCache(ctx: Context, uri: Uri, prefix: String): File = withContext(Dispatchers.IO) {
        val mime = ctx.contentResolver.getType(uri)
        // The extension is the MIME subtype cut to five characters, e.g. "image/jpeg" gives "jpeg"
        // and "application/octet-stream" gives "octet"; with no MIME type it is "bin".
        val ext = mime?.substringAfterLast('/')?.take(5) ?: "bin"
        val f = File(ctx.cacheDir, "${prefix}_${System.currentTimeMillis()}.$ext")
        // A null stream from the resolver makes the !! throw instead of producing an empty file.
        ctx.contentResolver.openInputStream(uri)!!.use { input -> f.outputStream().use { input.copyTo(it) } }
        f
    }

    /** 压缩图片：超 1920px 或 >500KB 且非 GIF，缩放重编码为 jpg。 */
    suspend fun compressImage(ctx: Context, uri: Uri): File = withContext(Dispatchers.IO) {
        val src = copyToCache(ctx, uri, "img")
        val mime = ctx.contentResolver.getType(uri)
        val isGif = mime?.contains("gif") == true
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(src.absolutePath, bounds)
        val w = bounds.outWidth; val h = bounds.outHeight
        val maxEdge = 1920
        val needResize = maxOf(w, h) > maxEdge
        // GIFs are never re-encoded; e.g. a 1000x800 PNG of 600,000 bytes is re-encoded for size,
        // but the same PNG at 300,000 bytes is returned unchanged.
        val needCompress = !isGif && (needResize || src.length() >= 512_000)
        if (!needCompress) return@withContext src
        // 下采样以省内存
        var sample = 1
        // Doubles the sample while the longest edge over sample exceeds 3840; for an 8000 px edge:
        // 8000, then 4000, then 2000, so sample is 4.
        while (maxOf(w, h) / sample > maxEdge * 2) sample *= 2
        val opt = BitmapFactory.Options().apply { inSampleSize = sample }
        val bmp = BitmapFactory.decodeFile(src.absolutePath, opt) ?: return@withContext src
        // Scale is 1920 over the decoded longest edge, e.g. 2000x1500 gives 0.96 and 1920x1440; an
        // image already at or under 1920 keeps its size and is only re-encoded.
        val scale = maxEdge.toFloat() / maxOf(bmp.width, bmp.height)
        val out = if (scale < 1f) Bitmap.createScaledBitmap(bmp, (bmp.width * scale).toInt(), (bmp.height * scale).toInt(), true) else bmp
        val dst = File(ctx.cacheDir, "imgc_${System.currentTimeMillis()}.jpg")
        FileOutputStream(dst).use { out.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        // The scaled copy is recycled only when it is a separate bitmap, then the decoded one, and
        // the unscaled cache copy is removed.
        if (out !== bmp) out.recycle()
        bmp.recycle()
        src.delete()
        dst
    }

    /** 文件（任意）Uri -> 缓存；并返回原始文件名。 */
    suspend fun copyFileWithName(ctx: Context, uri: Uri): Pair<File, String> = withContext(Dispatchers.IO) {
        var name = "file_${System.currentTimeMillis()}"
        ctx.contentResolver.query(uri, null, null, null, null)?.use { c ->
            val idx = c.getColumnIndex("_display_name")
            // Keeps the timestamp fallback when the display name column is absent, the cursor is
            // empty or the value is null.
            if (idx >= 0 && c.moveToFirst()) name = c.getString(idx) ?: name
        }
        // Removing everything up to the last slash or backslash places the file directly in
        // cacheDir; the returned name is the unstripped original.
        val f = File(ctx.cacheDir, "f_${System.currentTimeMillis()}_${name.substringAfterLast('/').substringAfterLast('\\')}")
        ctx.contentResolver.openInputStream(uri)!!.use { input -> f.outputStream().use { input.copyTo(it) } }
        f to name
    }

    /** 视频：时长（秒）、首帧截图路径、mime 子类型。 */
    data class VideoMeta(val durationSec: Long, val snapshotPath: String, val mimeSubtype: String)
    suspend fun videoMeta(ctx: Context, videoFile: File): VideoMeta = withContext(Dispatchers.IO) {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoFile.absolutePath)
        /**
         * Duration metadata is a millisecond string; missing or non-numeric values become 0.
         */
        val dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        val mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: "video/mp4"
        val frame = mmr.getFrameAtTime(0)
        mmr.release()
        val snap = File(ctx.cacheDir, "snap_${System.currentTimeMillis()}.jpg")
        /**
         * When no frame is returned, compress is skipped and the snapshot file is still created,
         * but empty.
         */
        FileOutputStream(snap).use { frame?.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        /**
         * E.g. 12500 ms and "video/mp4" give 12 seconds and "mp4".
         */
        VideoMeta(dur / 1000, snap.absolutePath, mime.substringAfterLast('/'))
    }

    /** 下载一个 URL 到缓存（已存在且非空则直接复用），返回文件。 */
    suspend fun download(ctx: Context, url: String): File = withContext(Dispatchers.IO) {
        // The name depends only on the URL hash and up to 4 characters after the last dot of its
        // last segment. A negative hash such as -123 becomes "0123".
        val name = "dl_" + url.hashCode().toString().replace('-', '0') + "." + url.substringAfterLast('/').substringAfterLast('.', "").take(4).ifEmpty { "bin" }
        val f = File(ctx.cacheDir, name)
        // A cached file is reused only when it exists with a nonzero length.
        if (!f.exists() || f.length() == 0L) {
            Net.client.newCall(Request.Builder().url(url).build()).execute().use { r ->
                if (!r.isSuccessful) throw RuntimeException(L10n.tr("下载失败 ${r.code}", "Download failed ${r.code}"))
                // Written aside and moved in once complete, so a broken download leaves no short file.
                val part = File(f.path + ".part")
                part.outputStream().use { r.body!!.byteStream().copyTo(it) }
                part.renameTo(f)
            }
        }
        f
    }

    /** mime -> 扩展名。 */
    fun extFromMime(mime: String, fallback: String = "bin"): String = when {
        // Order matters: "audio/mp4" must reach the m4a branch before the plain mp4 check, while
        // "video/mp4" gives "mp4" and "image/jpeg" gives "jpg".
        mime.contains("mp4") && mime.startsWith("audio") -> "m4a"
        mime.contains("mp4") -> "mp4"
        mime.contains("webm") -> "webm"
        mime.contains("ogg") -> "ogg"
        mime.contains("jpeg") || mime.contains("jpg") -> "jpg"
        mime.contains("png") -> "png"
        mime.contains("gif") -> "gif"
        mime.contains("wav") -> "wav"
        else -> fallback
    }

    /**
     * 端到端加密文件：下载密文 -> 按 env 的 key/iv 解密，返回明文字节。
     */
    suspend fun downloadAndDecryptSecret(ctx: Context, env: org.json.JSONObject): ByteArray = withContext(Dispatchers.IO) {
        // getString throws JSONException when url, key or iv is absent.
        val url = env.getString("url")
        Net.client.newCall(Request.Builder().url(url).build()).execute().use { r ->
            if (!r.isSuccessful) throw RuntimeException(L10n.tr("下载失败 ${r.code}", "Download failed ${r.code}"))
            // The whole ciphertext is read into memory before decryptBlob receives it with the key
            // and iv strings.
            E2E.decryptBlob(r.body!!.bytes(), env.getString("key"), env.getString("iv"))
        }
    }

    /** 加密图片：解密后转 Bitmap（用于消息内联显示）。 */
    suspend fun decryptSecretImageBitmap(ctx: Context, env: org.json.JSONObject): Bitmap = withContext(Dispatchers.IO) {
        val bytes = downloadAndDecryptSecret(ctx, env)
        // decodeByteArray returns null for bytes that are not a decodable image, which becomes
        // this exception.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw RuntimeException(L10n.tr("图片解码失败", "Failed to decode image"))
    }

    /** 加密文件：解密后写到目标文件（用于预览/分享）。 */
    suspend fun downloadDecryptToFile(ctx: Context, env: org.json.JSONObject, dest: File): File = withContext(Dispatchers.IO) {
        val bytes = downloadAndDecryptSecret(ctx, env)
        // Any existing content of dest is overwritten with the decrypted bytes.
        dest.outputStream().use { it.write(bytes) }
        dest
    }
}
