/*
 * Bridges an OpenIM upload result callback to a suspended coroutine: it pulls the url from the
 * returned JSON, and the caller-supplied resolved flag lets only the first url or error resume.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/** 上傳結果回呼：從回傳 JSON 取出 url 後繼續協程；resolved 避免重複 resume。 */
internal class IMUploadFileCallback(
    private val resolved: Ref.BooleanRef,
    private val cont: Continuation<String>,
) : OnBase<String> {
    override fun onSuccess(data: String?) {
        if (resolved.element) return
        // Null data is parsed as an empty object, and malformed JSON falls back to an empty url.
        val u = runCatching { JSONObject(data ?: "{}").optString("url") }.getOrDefault("")
        // A success without a url leaves resolved false, so a later call can still finish the
        // coroutine.
        if (u.isNotEmpty()) {
            resolved.element = true
            cont.resume(u)
        }
    }

    override fun onError(code: Int, error: String?) {
        if (resolved.element) return
        // Set before resuming so that any later callback returns early.
        resolved.element = true
        cont.resumeWithException(RuntimeException(L10n.t("uploadFail") + "($code): $error"))
    }
}
