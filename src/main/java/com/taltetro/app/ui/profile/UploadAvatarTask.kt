/*
 * Compresses the picked image, uploads it, sets the returned URL as the user's own avatar and then
 * reloads the profile, with the uploading flag covering the whole run.
 */
package com.taltetro.app.ui.profile

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.UserInfo

/** 压缩图片 → 上传 → 更新 OpenIM 自己头像；成功后刷新资料。 */
internal suspend fun uploadAvatarTask(
    uploading: MutableState<Boolean>,
    context: Context,
    uri: Uri,
    self: MutableState<UserInfo?>,
    nickname: MutableState<String>,
) {
    uploading.value = true
    runCatching {
        val jpg = Media.compressImage(context, uri)
        // The millisecond timestamp gives each upload its own file name.
        val url = IM.uploadFile(jpg.absolutePath, "avatar_${System.currentTimeMillis()}.jpg")
        IM.setSelfInfo(faceURL = url)
    }.onSuccess {
        reload(self, nickname)
        Toast.makeText(context, L10n.tr("头像已更新", "Avatar updated"), Toast.LENGTH_SHORT).show()
    }.onFailure {
        Toast.makeText(context, L10n.tr("上传失败: ${it.message}", "Upload failed: ${it.message}"), Toast.LENGTH_SHORT).show()
    }
    // This is reached after either outcome because runCatching absorbs the failure.
    uploading.value = false
}
