/*
 * Resumes the upload coroutine with the url reported on completion, guarded by the caller-supplied
 * resolved flag so the coroutine is resumed at most once.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnPutFileListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/** 上傳完成時以回傳的 url 繼續協程；resolved 避免重複 resume。 */
internal class IMUploadFileListener(
    private val resolved: Ref.BooleanRef,
    private val cont: Continuation<String>,
) : OnPutFileListener {
    /**
     * Size and type are ignored; only the url is passed on.
     */
    override fun complete(size: Long, url: String, type: Long) {
        if (resolved.element) return
        resolved.element = true
        cont.resume(url)
    }
}
