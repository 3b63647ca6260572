// Part of the stand-in for the app's HTTP backends (see BackendServer): the AI endpoints, link previews,
// bot button clicks, and the reports and crash reports that the bridge keeps.
//
// The AI endpoints stand in for a language model with plain rules on their input:
// - suggest: the reply options to the last message from someone else: "Yes", "No", "Not sure" when it
//   asks (ends with ? or ？), else "OK", "Thanks, <name>", "👍"; none when there is no such message;
// - summary: "<n> messages from <names>"; key points are the up to three longest distinct texts; actions
//   are the questions, as "Reply to <name>: <text>";
// - translate: the text marked with its target language, "[<to>] <text>" ("en" when none is given);
// - transcribe: the voice file at the URL is fetched and described, "Voice message, <n> KB".
package com.taltetro.stub.server

import java.net.HttpURLConnection
import java.net.URL

internal object Assist {
    val crashes = ArrayList<Map<*, *>>()
    val reports = ArrayList<Map<*, *>>()
    val clicks = ArrayList<Triple<String, String, String>>()

    fun reset() { crashes.clear(); reports.clear(); clicks.clear() }

    private fun fetch(url: String): ByteArray {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 5000; conn.readTimeout = 5000
        try {
            if (conn.responseCode !in 200..299) throw Fail(502, "fetch failed: HTTP ${conn.responseCode}")
            return conn.inputStream.use { it.readNBytes(512 * 1024) }
        } finally {
            conn.disconnect()
        }
    }

    private class Msg(val me: Boolean, val name: String, val text: String)

    private fun messages(r: Req) = (r.body["messages"] as? List<*>).orEmpty().mapNotNull { it as? Map<*, *> }
        .map { Msg(it["me"] == true, it["name"]?.toString() ?: "", it["text"]?.toString() ?: "") }.filter { it.text.isNotBlank() }

    private fun asks(text: String) = text.trimEnd().endsWith("?") || text.trimEnd().endsWith("？")

    fun routes() {
        BackendServer.bridge("/ai/suggest") { r ->
            val last = messages(r).lastOrNull { !it.me }
            mapOf("suggestions" to when {
                last == null -> emptyList()
                asks(last.text) -> listOf("Yes", "No", "Not sure")
                else -> listOf("OK", "Thanks, ${last.name}", "👍")
            })
        }
        BackendServer.bridge("/ai/summary") { r ->
            val ms = messages(r)
            if (ms.isEmpty()) throw Fail(400, "no messages")
            mapOf("result" to mapOf(
                "summary" to "${ms.size} messages from ${ms.map { it.name }.distinct().joinToString(", ")}",
                "keyPoints" to ms.map { it.text }.distinct().sortedByDescending { it.length }.take(3),
                "actions" to ms.filter { !it.me && asks(it.text) }.map { "Reply to ${it.name}: ${it.text}" },
            ))
        }
        BackendServer.bridge("/ai/translate") { r ->
            if (r.str("text").isBlank()) throw Fail(400, "text required")
            mapOf("text" to "[${r.str("to").ifBlank { "en" }}] ${r.str("text")}")
        }
        BackendServer.bridge("/ai/transcribe") { r ->
            mapOf("text" to "Voice message, ${(fetch(r.str("url")).size + 1023) / 1024} KB")
        }

        // The page's title, description, image and site name, from its <title> and og: meta tags.
        BackendServer.bridge("/link/preview") { r ->
            val url = r.str("url")
            val html = runCatching { String(fetch(url)) }.getOrElse { throw Fail(502, "fetch failed") }
            fun meta(name: String) = Regex("<meta[^>]+(?:property|name)=[\"']$name[\"'][^>]*content=[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)
                .find(html)?.groupValues?.get(1)
            val title = meta("og:title") ?: Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1)?.trim()
            mapOf("preview" to mapOf(
                "url" to url, "title" to (title ?: ""), "description" to (meta("og:description") ?: meta("description") ?: ""),
                "image" to (meta("og:image") ?: ""), "siteName" to (meta("og:site_name") ?: URL(url).host),
            ))
        }

        BackendServer.bridge("/botclick") { r ->
            if (r.str("botID") !in Groups.bots) throw Fail(404, "no such bot")
            clicks += Triple(r.user, r.str("botID"), r.str("data"))
            emptyMap()
        }
        BackendServer.bridge("/report") { r ->
            if (r.str("category").isBlank()) throw Fail(400, "category required")
            reports += r.body.filterKeys { it != "token" }
            emptyMap()
        }
        BackendServer.bridge("/crash/report") { r ->
            if (r.str("error").isBlank() && r.str("stack").isBlank()) throw Fail(400, "empty report")
            crashes += r.body
            emptyMap()
        }
    }
}
