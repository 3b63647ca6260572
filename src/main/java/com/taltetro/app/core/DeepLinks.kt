/*
 * Turns an intent's data URI into a DeepLink and keeps at most one pending link for the UI.
 * parseUri maps taltetro-scheme and http(s) invite URLs to Join or AddUser and returns null
 * otherwise; stash stores only non-null results, and consume returns the stored link and empties
 * the slot.
 */
package com.taltetro.app.core

import android.content.Intent
import android.net.Uri

/**
 * 持有待处理深链意图的单槽箱：解析后由 [stash] 写入，[consume] 读取并清除。
 */
object DeepLinks {
    /** 最近一次解析到待处理的深链意图；消费后为 null。 */
    @Volatile
    var pending: DeepLink? = null

    /** 从宿主 intent 中取出 URL 并解析。 */
    fun parse(intent: Intent?): DeepLink? = intent?.data?.let { parseUri(it) }

    /**
     * 解析任意可能畸形的 [Uri]，不抛异常：只使用安全访问器
     * （`Uri.host`、`getQueryParameter`、`trim('/')`、`lowercase`、`removePrefix`），
     * `host` 为 null 时按空字符串处理。
     */
    fun parseUri(uri: Uri): DeepLink? {
        // Lowercasing makes scheme and host matching case-insensitive; a missing host or scheme
        // becomes empty and matches no branch.
        val host = uri.host?.lowercase().orEmpty()
        val scheme = uri.scheme?.lowercase().orEmpty()
        // 路径首段：/join/{code} 或 /adduser/{userID}。
        val path = uri.path.orEmpty().trim('/')
        when (scheme) {
            "taltetro" -> {
                if (path.startsWith("join/") || host == "join") {
                    val code = if (host == "join") path else path.removePrefix("join/")
                    if (code.isNotBlank()) return DeepLink.Join(code)
                } else if (path.startsWith("adduser/") || host == "adduser") {
                    val id = if (host == "adduser") path else path.removePrefix("adduser/")
                    if (id.isNotBlank()) return DeepLink.AddUser(id)
                }
            }
            "https", "http" -> {
                // 群组邀请：https://…/join/{code}（或 ?join=code）。
                val segs = path.removePrefix("join/").substringBefore('/')
                if (path.startsWith("join/") && segs.isNotBlank()) return DeepLink.Join(segs)
                uri.getQueryParameter("join")?.takeIf { it.isNotBlank() }
                    ?.let { return DeepLink.Join(it) }
                uri.getQueryParameter("adduser")?.takeIf { it.isNotBlank() }
                    ?.let { return DeepLink.AddUser(it) }
            }
        }
        return null
    }

    /** 消费并清除待处理意图。 */
    fun consume(): DeepLink? = pending.also { pending = null }

    /** 暂存一条意图；null 时保持原值。 */
    fun stash(link: DeepLink?) {
        if (link != null) pending = link
    }
}
