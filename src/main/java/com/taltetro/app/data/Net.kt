/*
 * Holds the OkHttp client that ChatApi sends its requests through. It is built lazily with an
 * interceptor that rewrites http requests to https before sending. secureUrl applies the same
 * rewrite to plain strings.
 */
package com.taltetro.app.data

import okhttp3.Interceptor
import okhttp3.OkHttpClient

object Net {
    // 客户端把 http:// 请求统一升级为 https://，避免明文传送。
    private val httpsUpgrade = Interceptor { chain ->
        val req = chain.request()
        val url = req.url
        // Only the scheme changes; newBuilder keeps the host, path and query.
        if (url.scheme == "http") {
            val httpsUrl = url.newBuilder().scheme("https").build()
            chain.proceed(req.newBuilder().url(httpsUrl).build())
        } else {
            chain.proceed(req)
        }
    }

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(httpsUpgrade)
            .build()
    }

    /** 字符串级别的 URL 升级：http:// → https://。 */
    fun secureUrl(url: String?): String? =
        if (!url.isNullOrBlank() && url.startsWith("http://")) url.replaceFirst("http://", "https://") else url
}
