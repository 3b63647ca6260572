package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media

import io.openim.android.sdk.models.FileElem

/**
 * Download the file of an OpenIM file message from [url] and open it; failures are shown as a toast.
 */
internal suspend fun downloadAndOpenFile(context: Context, url: String?, elem: FileElem) {
    // url!! throws inside runCatching, so a null url ends up in the failure toast rather than
    // crashing.
    runCatching {
        Toast.makeText(context, L10n.tr("下载中…", "Downloading…"), Toast.LENGTH_SHORT).show()
        val f = Media.download(context, url!!)
        openFile(context, f, elem.fileName ?: "file")
    }.onFailure {
        Toast.makeText(context, "${L10n.t("downloadFail")}: ${it.message}", Toast.LENGTH_SHORT).show()
    }
}
