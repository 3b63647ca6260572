/*
 * Serializes the body map to JSON with the shared Gson, POSTs it to the bridge URL formed by
 * appending path, and parses the reply into a map. Calling the instance runs the whole exchange on
 * the IO dispatcher, so callers only suspend.
 */
package com.taltetro.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

private class BridgeApiPost(private val path: String, private val api: BridgeApi, private val body: Map<String, Any?>) {
    suspend operator fun invoke(): Map<*, *>? = withContext(Dispatchers.IO) {
        val jsonBody = api.gson.toJson(body)
        val request = Request.Builder()
            .url("https://app.chat-service.example/bridge$path")
            .post(jsonBody.toRequestBody(api.json))
            .build()
        // A missing body is read as an empty JSON object, and use closes the response after
        // parsing.
        Net.client.newCall(request).execute().use { res ->
            api.gson.fromJson(res.body?.string() ?: "{}", Map::class.java)
        }
    }
}
