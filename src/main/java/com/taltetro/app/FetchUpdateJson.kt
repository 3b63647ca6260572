package com.taltetro.app

import com.taltetro.app.core.Config
import com.taltetro.app.data.Net
import okhttp3.Request

/**
 * 拉取 `android.json` 并返回正文；无正文时返回空串。
 */
suspend fun fetchUpdateJson(): String =
    Net.client.newCall(Request.Builder().url(Config.UPDATE_MANIFEST).build())
        .execute().use { it.body?.string() ?: "" }
