/*
 * Shows a toast, downloads the shared file, then opens it under its message file name ("file" when
 * missing). Any failure shows a toast with the error message.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import io.openim.android.sdk.models.FileElem

/** 文档：下载后打开，失败时提示。 */
internal suspend fun sharedMediaDownload(context: Context, url: String, elem: FileElem) {
    runCatching {
        Toast.makeText(context, L10n.tr("下载中…","Downloading…"), Toast.LENGTH_SHORT).show()
        val file = Media.download(context, url)
        val name = elem.fileName ?: "file"
        openFile(context, file, name)
    }.onFailure { e ->
        Toast.makeText(context, "${L10n.t("downloadFail")}: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
