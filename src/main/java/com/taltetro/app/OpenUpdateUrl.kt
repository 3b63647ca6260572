/*
 * Update-dialog action that first clears updateInfo through setRootUpdateInfo, then opens url with
 * an ACTION_VIEW intent.
 */
package com.taltetro.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlin.Triple

/** 升级提示：清空 updateInfo 并打开下载 url */
class OpenUpdateUrl(
    private val updateInfo: MutableState<Triple<String, String, String>?>,
    private val context: Context,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        setRootUpdateInfo(updateInfo, null)
        // runCatching swallows startActivity failures, such as ActivityNotFoundException when no
        // app can view the url, and the dialog is already cleared by then.
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }
}
