/*
 * Publishes the group to the public directory or removes it, as chosen by the shared published
 * flag, and flips that flag only after the bridge call succeeds. Publishing sends the group
 * introduction, or an empty string when it is null. A failure leaves the flag unchanged and shows
 * a toast with the exception message.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import io.openim.android.sdk.models.GroupInfo

/** 公开发现：开/关「出现在公开目录」。关着点→发布（带简介）；开着点→从目录移除。 */
internal class PublishToggleJob(
    private val bridge: BridgeApi, private val imToken: String, private val myUserID: String,
    private val gid: String, private val groupInfo: GroupInfo,
    private val published: MutableState<Boolean>, private val context: Context,
) {
    suspend fun run() {
        runCatching {
            if (readPublished(published)) bridge.directoryUnpublish(imToken, myUserID, gid)
            else bridge.directoryPublish(imToken, myUserID, gid, groupInfo.introduction ?: "")
        }.onSuccess {
            // The flag is inverted rather than taken from the response, so false becomes true
            // after a publish, and the toast below reads the new value.
            writePublished(published, !readPublished(published))
            Toast.makeText(context, if (readPublished(published)) L10n.tr("已发布到公开目录", "Published to the public directory") else L10n.tr("已从公开目录移除", "Removed from public directory"), Toast.LENGTH_SHORT).show()
        }.onFailure { Toast.makeText(context, L10n.t("actionFail") + ": " + it.message, Toast.LENGTH_SHORT).show() }
    }
}
