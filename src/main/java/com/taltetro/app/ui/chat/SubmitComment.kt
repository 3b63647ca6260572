/*
 * Posts the trimmed comment text to one thread inside a coroutine. On success it clears the input
 * and refetches the comments through reloadComments. On failure it shows a Toast with the
 * localized prefix and the exception message. busyState is raised before launch and lowered after
 * either outcome.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitComment(
    private val scope: CoroutineScope,
    private val busyState: MutableState<Boolean>,
    private val api: BridgeApi,
    private val imToken: String,
    private val myUserId: String,
    private val threadId: String,
    private val textState: MutableState<String>,
    private val onCount: (Int) -> Unit,
    private val commentsState: MutableState<List<BridgeApi.ThreadComment>?>,
    private val context: Context,
) : Function0<Unit> {
    override operator fun invoke() {
        busyState.value = true
        scope.launch {
            runCatching {
                api.threadComment(imToken, myUserId, threadId, textState.value.trim())
            }.onSuccess {
                textState.value = ""
                // The reload starts its own coroutine and returns at once, so busyState drops
                // before the new list arrives.
                reloadComments(
                    scope, api, imToken, myUserId, threadId,
                    onCount = onCount, commentsState = commentsState,
                )
            }.onFailure {
                Toast.makeText(context, "${L10n.t("commentFail")}: ${it.message}", Toast.LENGTH_SHORT).show()
            }
            busyState.value = false
        }
    }
}

/** 重新拉取一条消息的评论，并把条数报给 [onCount]；失败时列表保持不变。 */
internal fun reloadComments(
    scope: CoroutineScope, api: BridgeApi, imToken: String, uid: String, threadId: String,
    onCount: (Int) -> Unit, commentsState: MutableState<List<BridgeApi.ThreadComment>?>,
) {
    scope.launch {
        // On success the list is replaced whole; for example, three returned comments set the
        // state and report 3.
        runCatching { api.threadList(imToken, uid, threadId) }
            .onSuccess { commentsState.value = it; onCount(it.size) }
    }
}
