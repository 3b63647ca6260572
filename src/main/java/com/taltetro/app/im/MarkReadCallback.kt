/*
 * Empty OnBase listener for calls whose outcome no caller waits on or inspects.
 */
package com.taltetro.app.im

import io.openim.android.sdk.listener.OnBase

class MarkReadCallback : OnBase<String> {
    override fun onError(code: Int, error: String?) {}                       // 已读失败静默忽略
    override fun onSuccess(data: String?) {}
}
