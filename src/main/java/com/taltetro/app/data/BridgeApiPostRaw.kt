/*
 * Sends the same JSON POST as the parsed variant but hands back the response body as unparsed
 * text.
 */
package com.taltetro.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

private class BridgeApiPostRaw(private val path: String, private val api: BridgeApi, private val body: Map<String, Any?>) {
    suspend operator fun invoke(): String = withContext(Dispatchers.IO) {
        val jsonBody = api.gson.toJson(body)
        val request = Request.Builder()
            .url("https://app.chat-service.example/bridge$path")
            .post(jsonBody.toRequestBody(api.json))
            .build()
        // The blocking execute stays on IO, and a missing body yields the literal "{}".
        Net.client.newCall(request).execute().use { res ->
            res.body?.string() ?: "{}"
        }
    }
}
