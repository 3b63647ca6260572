/*
 * Resumes a suspended message search with the SDK's SearchResult. Failures are rethrown in the
 * coroutine as a RuntimeException that combines L10n text with the SDK code and error text.
 */
package com.taltetro.app.im

import com.taltetro.app.core.L10n
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.SearchResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SearchMessagesCallback(private val cont: Continuation<SearchResult>) : OnBase<SearchResult> {
    override fun onError(code: Int, error: String?) {
        // A continuation may be resumed only once, so the SDK is expected to call either onError
        // or onSuccess, not both.
        cont.resumeWithException(RuntimeException(L10n.t("searchFail") + "($code): $error"))
    }
    // SDK 返回 null 时包成空 SearchResult。
    override fun onSuccess(data: SearchResult?) {
        cont.resume(data ?: SearchResult())
    }
}
